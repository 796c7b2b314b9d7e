/*
 * Loads one page of a points or referral history and hands it to the screen that asked for it. The
 * constructor sends the user id, token, page, history type and device values through Retrofit, and
 * ResponseCallback decrypts the reply with the same object's cipher. The history type given at
 * construction decides in the callback whether the reply goes to C_ReferHistoryActivity or
 * C_PointHistoryActivity, so the activity passed in must match the type. Failures only close the
 * progress dialog.
 */
package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;
import android.os.Build;

import app.garvoro.earnings.highrewards.Activitys.C_PointHistoryActivity;
import app.garvoro.earnings.highrewards.Activitys.C_ReferHistoryActivity;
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

public class C_PointHistoryAsync {

  public final C_AES_Cipher cipher;
  /**
   * Kept for the callback: "13" and "16" send the reply to C_ReferHistoryActivity.showHistoryPage,
   * and every other value sends it to C_PointHistoryActivity.showHistory.
   */
  public final String historyType;
  /**
   * Must be a C_ReferHistoryActivity when historyType is "13" or "16", and a
   * C_PointHistoryActivity otherwise, or the cast in onResponse throws and the reply is only
   * printed.
   */
  public final Activity activity;

  public C_PointHistoryAsync(Activity activity, String type, String page) {

    this.activity = activity;
    this.historyType = type;
    cipher = new C_AES_Cipher();

    try {
      C_Constant.showProgressDialog(activity);
      JSONObject jsonObject = new JSONObject();

      jsonObject.put("KV8BMA5", C_Prefs.getInstance().getString("userId"));
      jsonObject.put("SDFHJKI", C_Prefs.getInstance().getString("userToken"));
      jsonObject.put("JQ7KFP4", page);
      jsonObject.put("FQ1RJN9", type);
      jsonObject.put("AD4ZRL9", C_Prefs.getInstance().getString("AdID"));
      jsonObject.put("HU1OMN8", Build.MODEL);
      jsonObject.put("ST3Q2H7", Build.VERSION.RELEASE);
      jsonObject.put("DZ5WTM9", C_Prefs.getInstance().getString("AppVersion"));
      jsonObject.put("RF2UUC8", C_Prefs.getInstance().getInt("totalOpen"));
      jsonObject.put("CU2YWU1", C_Prefs.getInstance().getInt("todayOpen"));
      jsonObject.put("HJSDHJKS", C_Constant.isInstalledFromStore(activity));
      jsonObject.put("RJ3DGW7", C_Constant.getAndroidId(activity));

      // Sent both in the body and, as a string, as the second call argument.
      int randomId = C_Constant.getRandomNumber();
      jsonObject.put("IJ7KTM0", randomId);

      C_InterFaceData apiInterFace = C_RetrofitClass.getRetrofit().create(C_InterFaceData.class);
      Call<C_ApiResponse> call = apiInterFace.getPointHistory(
          C_Prefs.getInstance().getString("userToken"),
          String.valueOf(randomId),
          jsonObject.toString()
      );

      call.enqueue(new ResponseCallback(this));

    } catch (Exception e) {
      // A failure while building the request closes the dialog here, since no callback will run.
      C_Constant.dismissProgressDialog();
      e.printStackTrace();
    }

  }

  static class ResponseCallback implements Callback<C_ApiResponse> {

    public final C_PointHistoryAsync pointHistoryAsync;


    public ResponseCallback(C_PointHistoryAsync async) {
      this.pointHistoryAsync = async;
    }

    @Override
    public final void onResponse(Call<C_ApiResponse> call, Response<C_ApiResponse> response) {

      C_ApiResponse apiResponse = response.body();
      try {
        C_Constant.dismissProgressDialog();

        byte[] decodeBytes = pointHistoryAsync.cipher.decrypt(apiResponse.getEncrypt());
        C_EarnedPointHistoryModel historyModel = new Gson().fromJson(new String(decodeBytes), C_EarnedPointHistoryModel.class);

        // Status "5" logs out and returns at once, so the token, the points and the in-app event
        // are all left untouched.
        if (historyModel.getStatus().equals("5")) {
          C_Constant.logoutUser(pointHistoryAsync.activity);
          return;
        } else {
          if (!C_Constant.isNullOrEmpty(historyModel.getUserToken())) {
            C_Prefs.getInstance().putString("userToken", historyModel.getUserToken());
          }

          // EarnedPoints is overwritten from the reply for every status other than "5", including
          // "0".
          C_Prefs.getInstance().putString("EarnedPoints", historyModel.getEarningPoint());

          // Statuses "1" and "2" are shown the same way: type "16" with status "2" calls
          // showHistoryPage("16", model) on the referral screen, while type "3" calls showHistory
          // on the points screen.
          if (historyModel.getStatus().equals("1")) {
            if (pointHistoryAsync.historyType.equals("13") || pointHistoryAsync.historyType.equals("16")) {
              ((C_ReferHistoryActivity) pointHistoryAsync.activity).showHistoryPage(pointHistoryAsync.historyType, historyModel);
            } else {
              ((C_PointHistoryActivity) pointHistoryAsync.activity).showHistory(historyModel);
            }
          } else if (historyModel.getStatus().equals("0")) {
            // Only status "0" gives an alert; any other status not listed updates prefs and shows
            // nothing.
            C_Constant.showAlertDialog(pointHistoryAsync.activity, pointHistoryAsync.activity.getString(R.string.app_name), historyModel.getMessage(), false);
          } else if (historyModel.getStatus().equals("2")) {
            if (pointHistoryAsync.historyType.equals("13") || pointHistoryAsync.historyType.equals("16")) {
              ((C_ReferHistoryActivity) pointHistoryAsync.activity).showHistoryPage(pointHistoryAsync.historyType, historyModel);
            } else {
              ((C_PointHistoryActivity) pointHistoryAsync.activity).showHistory(historyModel);
            }
          }
        }
        // Trigger the in-app messaging event named by the server
        if (!C_Constant.isNullOrEmpty(historyModel.getTigerInApp())) {
          FirebaseInAppMessaging.getInstance().triggerEvent(historyModel.getTigerInApp());
        }
      } catch (Exception e) {
        // Decryption, parsing and cast errors end here with only a printed trace; the dialog was
        // dismissed at the top of the try.
        e.printStackTrace();
      }
    }

    @Override
    public final void onFailure(Call<C_ApiResponse> call, Throwable t) {
      // No alert is shown here, whether or not the call was cancelled.
      C_Constant.dismissProgressDialog();
    }
  }
}
