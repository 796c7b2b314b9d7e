/*
 * Asks the server for details about a given amount and shows them on the scan-and-pay screen. The
 * constructor builds a JSONObject from the amount, the stored user id and token and device values,
 * and sends it through Retrofit. ResponseCallback decrypts the reply with this object's own
 * cipher. A reply with status "5" logs the user out, "1" hands the model to
 * C_ScanAndPayDetailActivity, and any other status shows the server's message. Any error while
 * handling the reply is passed on to onFailure's alert.
 */
package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;
import android.os.Build;

import app.garvoro.earnings.highrewards.Activitys.C_ScanAndPayDetailActivity;
import app.garvoro.earnings.highrewards.Models.C_ApiResponse;
import app.garvoro.earnings.highrewards.Models.C_EarnedPointHistoryModel;
import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_AES_Cipher;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Requests details for the given amount. The response is handled by ResponseCallback.
 */
public class C_PaymentDetailsAsync {

  /**
   * Used only by the callback, to decrypt the reply.
   */
  public final C_AES_Cipher cipher;
  public final Activity activity;

  public C_PaymentDetailsAsync(Activity activity, String amount) {

    this.activity = activity;
    cipher = new C_AES_Cipher();

    try {

      // Shown before anything else; both callback paths dismiss it.
      C_Constant.showProgressDialog(activity);
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("43RTFD", amount);
      jsonObject.put("56TGRFB", C_Prefs.getInstance().getString("userId"));
      jsonObject.put("SDFSDF", C_Prefs.getInstance().getString("userToken"));
      jsonObject.put("T7HS87HSGA", C_Prefs.getInstance().getString("AdID"));
      jsonObject.put("LS8HS6GAAF", Build.MODEL);
      jsonObject.put("LJKSDF", Build.VERSION.RELEASE);
      jsonObject.put("SBVYSBTAA", C_Prefs.getInstance().getString("AppVersion"));
      jsonObject.put("K8JS6GSFVA", C_Prefs.getInstance().getInt("totalOpen"));
      jsonObject.put("J87JS8SG", C_Prefs.getInstance().getInt("todayOpen"));
      jsonObject.put("EDRFTG", C_Constant.getAndroidId(activity));

      // The same value goes into the body under its key and, as a string, into the call's second
      // argument.
      int randomId = C_Constant.getRandomNumber();
      jsonObject.put("RANDOM", randomId);

      C_InterFaceData apiInterFace = C_RetrofitClass.getRetrofit().create(C_InterFaceData.class);
      Call<C_ApiResponse> call = apiInterFace.paymentDetails(
          C_Prefs.getInstance().getString("userToken"),
          String.valueOf(randomId),
          jsonObject.toString()
      );

      call.enqueue(new ResponseCallback(this, activity));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Holds the same activity twice. activity is used for failures and paymentDetailsAsync.activity
   * for responses.
   */
  static class ResponseCallback implements Callback<C_ApiResponse> {

    public final C_PaymentDetailsAsync paymentDetailsAsync;
    public final Activity activity;


    public ResponseCallback(C_PaymentDetailsAsync paymentDetailsAsync, Activity activity) {
      this.paymentDetailsAsync = paymentDetailsAsync;
      this.activity = activity;
    }

    @Override
    public final void onFailure(Call<C_ApiResponse> call, Throwable error) {
      C_Constant.dismissProgressDialog();
      // A cancelled call closes the dialog silently; otherwise the user sees the connectivity
      // alert whatever the error was, including a decryption or parsing error passed in from
      // onResponse.
      if (!call.isCanceled()) {
        C_Constant.showAlertDialog(activity, activity.getString(R.string.app_name),
            "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
      }
    }

    @Override
    public final void onResponse(Call<C_ApiResponse> call, Response<C_ApiResponse> response) {
      // For an unsuccessful HTTP response body() is null, so getEncrypt throws and the catch gives
      // the user the same alert as a network failure.
      C_ApiResponse apiResponse = response.body();
      try {
        C_Constant.dismissProgressDialog();

        byte[] decodeBytes = paymentDetailsAsync.cipher.decrypt(apiResponse.getEncrypt());
        C_EarnedPointHistoryModel historyModel = new Gson().fromJson(new String(decodeBytes), C_EarnedPointHistoryModel.class);

        if (historyModel.getStatus().equals("5")) {
          C_Constant.logoutUser(paymentDetailsAsync.activity);
        } else {
          // The token is refreshed for every status except "5", before the status is checked, and
          // kept as it is when the reply carries none.
          if (!C_Constant.isNullOrEmpty(historyModel.getUserToken())) {
            C_Prefs.getInstance().putString("userToken", historyModel.getUserToken());
          }
          if (historyModel.getStatus().equals("1")) {
            // With status "1" and any other activity type, the details are dropped with no alert.
            if (paymentDetailsAsync.activity instanceof C_ScanAndPayDetailActivity) {
              ((C_ScanAndPayDetailActivity) paymentDetailsAsync.activity).showPaymentDetails(historyModel);
            }
          } else {
            C_Constant.showAlertDialog(paymentDetailsAsync.activity, paymentDetailsAsync.activity.getString(R.string.app_name), historyModel.getMessage(), false);
          }
        }
        // Trigger the in-app messaging event named by the server
        if (!C_Constant.isNullOrEmpty(historyModel.getTigerInApp())) {
          // This runs after the status branches, even after logout for status "5", because that
          // branch does not return.
          FirebaseInAppMessaging.getInstance().triggerEvent(historyModel.getTigerInApp());
        }

      } catch (Exception e) {
        e.printStackTrace();
        // Reuses the failure path so that a bad reply shows the same alert; the dialog was already
        // dismissed at the top of the try.
        onFailure(call, e);
      }
    }
  }
}
