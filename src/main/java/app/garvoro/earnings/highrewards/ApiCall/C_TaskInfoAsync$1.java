package app.garvoro.earnings.highrewards.ApiCall;

import app.garvoro.earnings.highrewards.Models.C_ApiResponse;
import app.garvoro.earnings.highrewards.Utils.C_Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the task info call. Both paths end with the progress dialog opened by the request
 * being dismissed.
 */
class C_TaskInfoAsync$1 implements Callback<C_ApiResponse> {
    public final C_TaskInfoAsync async;

    public C_TaskInfoAsync$1(C_TaskInfoAsync async) {
        this.async = async;
    }

    @Override
    public final void onResponse(Call<C_ApiResponse> call, Response<C_ApiResponse> response) {

        this.async.onRequestFinishGetTaskData(this.async.activity, (C_ApiResponse)response.body());
    }

    @Override
    public final void onFailure(Call<C_ApiResponse> call, Throwable t) {
        // A failure only closes the dialog. No message is shown to the user.
        C_Constant.dismissProgressDialog();
    }
}
