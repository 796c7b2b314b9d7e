package app.garvoro.earnings.highrewards.ApiCall;

import app.garvoro.earnings.highrewards.Models.C_ApiResponse;
import app.garvoro.earnings.highrewards.Utils.C_Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the task list call. It forwards every response to the owning request, whatever its
 * HTTP status.
 */
class C_TaskScreenAsync$1 implements Callback<C_ApiResponse> {
    public final C_TaskScreenAsync async;

    public C_TaskScreenAsync$1(C_TaskScreenAsync async) {
        this.async = async;
    }

    @Override
    public final void onResponse(Call<C_ApiResponse> call, Response<C_ApiResponse> response) {

        this.async.onRequestFinishGetTaskList(this.async.activity, (C_ApiResponse)response.body());
    }

    @Override
    public final void onFailure(Call<C_ApiResponse> call, Throwable t) {
        // A failure closes the dialog at once and shows no message. A response closes it only
        // after the 1.5 second delay.
        C_Constant.dismissProgressDialog();
    }
}
