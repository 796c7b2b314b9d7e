package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;

import app.garvoro.earnings.highrewards.Activitys.C_ScanAndPayDetailActivity;
import app.garvoro.earnings.highrewards.Models.C_ApiResponse;
import app.garvoro.earnings.highrewards.Models.C_EarnedPointHistoryModel;
import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the same activity twice. activity2 is used for failures and paymentDetailsAsync.activity
 * for responses.
 */
class C_PaymentDetailsAsync$1 implements Callback<C_ApiResponse> {

  public final C_PaymentDetailsAsync paymentDetailsAsync;
  public final Activity activity2;


  public C_PaymentDetailsAsync$1(C_PaymentDetailsAsync paymentDetailsAsync, Activity activity) {
    this.paymentDetailsAsync = paymentDetailsAsync;
    this.activity2 = activity;
  }

  @Override
  public final void onFailure(Call<C_ApiResponse> call, Throwable error) {
    C_Constant.dismissProgressDialog();
    // A cancelled call stays silent. Any other failure shows the connection message.
    if (!call.isCanceled()) {
      C_Constant.showAlertDialog(activity2, activity2.getString(R.string.app_name),
          "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
    }
  }

  @Override
  public final void onResponse(Call<C_ApiResponse> call, Response<C_ApiResponse> response) {
    // Null for an unsuccessful HTTP response. getEncrypt() then throws into the catch, after the
    // dialog has already been dismissed below.
    C_ApiResponse apiResponse = response.body();
    try {
      C_Constant.dismissProgressDialog();

      byte[] decodeBytes = paymentDetailsAsync.cipher.decrypt(apiResponse.getEncrypt());
      C_EarnedPointHistoryModel historyModel = new Gson().fromJson(new String(decodeBytes), C_EarnedPointHistoryModel.class);

      // Status "5" does not return here, so the in-app event below can still fire after logout
      // starts.
      if (historyModel.getStatus().equals("5")) {
        C_Constant.logoutUser(paymentDetailsAsync.activity);
      } else {
        // A returned token replaces the stored one for every status except "5". An empty or
        // missing token keeps the old one.
        if (!C_Constant.isNullOrEmpty(historyModel.getUserToken())) {
          C_Prefs.getInstance().putString("userToken", historyModel.getUserToken());
        }
        if (historyModel.getStatus().equals("1")) {
          // Only C_ScanAndPayDetailActivity can show the details. From any other activity, a
          // success result is dropped silently.
          if (paymentDetailsAsync.activity instanceof C_ScanAndPayDetailActivity) {
            ((C_ScanAndPayDetailActivity) paymentDetailsAsync.activity).showPaymentDetails(historyModel);
          }
        } else {
          C_Constant.showAlertDialog(paymentDetailsAsync.activity, paymentDetailsAsync.activity.getString(R.string.app_name), historyModel.getMessage(), false);
        }
      }
      // Trigger the in-app messaging event named by the server
      if (!C_Constant.isNullOrEmpty(historyModel.getTigerInApp())) {
        FirebaseInAppMessaging.getInstance().triggerEvent(historyModel.getTigerInApp());
      }

    } catch (Exception e) {
      e.printStackTrace();
      onFailure(call, e);
    }
  }
}
