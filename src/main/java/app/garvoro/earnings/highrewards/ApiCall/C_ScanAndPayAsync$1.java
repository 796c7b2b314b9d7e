package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;

import app.garvoro.earnings.highrewards.Activitys.C_ScanAndPayActivity;
import app.garvoro.earnings.highrewards.Models.C_ApiResponse;
import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the scan-and-pay call. Every response is forwarded to the owning request,
 * whatever its HTTP status.
 */
class C_ScanAndPayAsync$1 implements Callback<C_ApiResponse> {
    public final C_ScanAndPayAsync async;
    public final Activity activity;

    public C_ScanAndPayAsync$1(C_ScanAndPayAsync async, C_ScanAndPayActivity activity) {
        this.async = async;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<C_ApiResponse> call, Response<C_ApiResponse> response) {

        this.async.onRequestFinishScanPay(this.async.activity, (C_ApiResponse)response.body());
    }

    @Override
    public final void onFailure(Call<C_ApiResponse> call, Throwable t) {
        // A cancelled call shows nothing. Every other failure shows the same connection alert,
        // whatever its cause.
        if (!call.isCanceled()) {
            Activity activity = this.activity;
            C_Constant.showAlertDialog(activity,
                    activity.getString(R.string.app_name),
                    "Oops! This service is taking too much time to respond. please check your internet connection & try again.",
                    false);
        }
    }
}
