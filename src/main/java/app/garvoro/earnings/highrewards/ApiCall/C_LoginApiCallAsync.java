/*
 * Sends a login request built from the profile in a C_RequestModel plus device and pref values,
 * and acts on the server's reply. The constructor fills a JSONObject, encrypts it with
 * C_AES_Cipher and enqueues a Retrofit call. Its ResponseCallback decrypts the reply with this
 * same object's cipher. A progress dialog is shown before the request and dismissed in both
 * callback paths. On success the callback stores the user's details and token in C_Prefs, may
 * restart the PlaytimeAds SDK, and replaces the login screen with C_MainActivity.
 */
package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import app.garvoro.earnings.highrewards.Activitys.C_LoginActivity;
import app.garvoro.earnings.highrewards.Activitys.C_MainActivity;
import app.garvoro.earnings.highrewards.C_AppController;
import app.garvoro.earnings.highrewards.Models.C_ApiResponse;
import app.garvoro.earnings.highrewards.Models.C_LoginResponseModel;
import app.garvoro.earnings.highrewards.Models.C_MainResponsModel;
import app.garvoro.earnings.highrewards.Models.C_RequestModel;
import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_AES_Cipher;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import com.google.gson.Gson;
import com.playtimeads.PlaytimeAds;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Builds and sends the login request as soon as it is constructed. The response is handled by
 * ResponseCallback, which reads activity and cipher from this object.
 */
public class C_LoginApiCallAsync {

  /**
   * The login screen that started the call; the callback uses it for dialogs and logout, and to
   * start and finish activities.
   */
  public final Activity activity;
  /**
   * Created per request; the callback decrypts the reply with this same instance.
   */
  public final C_AES_Cipher cipher;

  public C_LoginApiCallAsync(C_LoginActivity loginActivity, C_RequestModel requestModel) {

    this.activity = loginActivity;
    cipher = new C_AES_Cipher();

    try {

      JSONObject jsonObject = new JSONObject();
      // The dialog is shown before the body is built and stays up until onResponse or onFailure
      // dismisses it.
      C_Constant.showProgressDialog(activity);

      // Each profile field is trimmed, so a null field throws here; the catch below prints it and
      // no request is sent.
      jsonObject.put("ETEWRTY", requestModel.getFirstName().trim());
      jsonObject.put("TY45W6TY", requestModel.getLastName().trim());
      jsonObject.put("ERTY546TEG", requestModel.getEmailId().trim());
      jsonObject.put("GEWRTYERG", requestModel.getProfileImage().trim());
      jsonObject.put("GYERTERG", requestModel.getReferralCode().trim());
      jsonObject.put("DFGERTER", C_Constant.getAndroidId(activity));
      jsonObject.put("GGDFG", C_Prefs.getInstance().getString("FCMregId"));
      jsonObject.put("DFSGEE", C_Prefs.getInstance().getString("AdID"));

      // Both branches write this key, so it is in every body, with an empty value when no referral
      // data is stored.
      if (!C_Prefs.getInstance().getString("ReferData").isEmpty()) {
        jsonObject.put("3JAFZZ", C_Prefs.getInstance().getString("ReferData"));
      } else {
        jsonObject.put("3JAFZZ", "");
      }

      jsonObject.put("5R7GHT", "1");
      jsonObject.put("D5345", Build.MODEL);
      jsonObject.put("ETY656E", Build.VERSION.RELEASE);
      jsonObject.put("765U7YY", C_Prefs.getInstance().getString("AppVersion"));
      jsonObject.put("GH456Y", C_Prefs.getInstance().getInt("totalOpen"));
      jsonObject.put("U546UYG", C_Prefs.getInstance().getInt("todayOpen"));
      jsonObject.put("ETY5465", C_Constant.isInstalledFromStore(activity));

      // The same random number goes into the encrypted body and, as a string, into the second call
      // argument in plain text.
      int randomId = C_Constant.getRandomNumber();
      jsonObject.put("DFG456", randomId);

      C_InterFaceData apiInterFace = C_RetrofitClass.getRetrofit().create(C_InterFaceData.class);
      // Only the body is encrypted and encoded to a string; the stored userToken and the random
      // number are passed as they are.
      Call<C_ApiResponse> call = apiInterFace.loginUser(
          C_Prefs.getInstance().getString("userToken"),
          String.valueOf(randomId),
          C_AES_Cipher.encodeToString(C_AES_Cipher.encrypt(jsonObject.toString()))
      );

      // enqueue returns at once, and the outcome arrives later through ResponseCallback.
      call.enqueue(new ResponseCallback(this));

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  static class ResponseCallback implements Callback<C_ApiResponse> {

    public final C_LoginApiCallAsync loginApiCall;


    public ResponseCallback(C_LoginApiCallAsync async) {
      this.loginApiCall = async;
    }

    @Override
    public final void onResponse(Call<C_ApiResponse> call, Response<C_ApiResponse> response) {
      // For an unsuccessful HTTP response body() is null, so getEncrypt throws and the catch below
      // prints the error after the dialog is already gone, with no alert shown.
      C_ApiResponse apiResponse = response.body();
      try {
        C_Constant.dismissProgressDialog();

        byte[] decodeBytes = loginApiCall.cipher.decrypt(apiResponse.getEncrypt());
        C_LoginResponseModel loginResponse = new Gson().fromJson(new String(decodeBytes), C_LoginResponseModel.class);

        // Status "5" logs the user out, "1" completes login, and "0" and "2" show the server's
        // message; any other status only closes the dialog.
        if (loginResponse.getStatus().equals("5")) {
          C_Constant.logoutUser(loginApiCall.activity);
        } else if (loginResponse.getStatus().equals("1")) {

          // The whole user object is saved as JSON, and userId, userToken and EarnedPoints are
          // also copied out of it under separate keys.
          C_Prefs.getInstance().putString("UserDetails", new Gson().toJson(loginResponse.getUserDetails()));
          C_Prefs.getInstance().putString("userId", loginResponse.getUserDetails().getUserId());
          C_Prefs.getInstance().putString("userToken", loginResponse.getUserDetails().getUserToken());
          C_Prefs.getInstance().putBoolean("isLogin", true);
          C_Prefs.getInstance().putString("EarnedPoints", loginResponse.getUserDetails().getEarningPoint());

          // The isFromLogin extra is the only data passed to C_MainActivity.
          Intent intent = new Intent(loginApiCall.activity, C_MainActivity.class).putExtra("isFromLogin", true);

          // This inner try stops a missing or unparsable HomeData value from blocking navigation:
          // if fromJson yields null, the getter throws here and C_MainActivity is still started
          // below.
          try {
            C_MainResponsModel mainResponseModel = new Gson().fromJson(C_Prefs.getInstance().getString("HomeData"), C_MainResponsModel.class);
            if (!C_Constant.isNullOrEmpty(mainResponseModel.getIsShowPlaytimeSDK())) {
              // matches("1") needs the whole string to be exactly "1", so values such as "01" or
              // "1 " skip the restart.
              if (mainResponseModel.getIsShowPlaytimeSDK().matches("1")) {
                C_AppController application = (C_AppController) loginApiCall.activity.getApplication();
                // The existing instance is destroyed before initializePlaytimeAdsSDK() sets it
                // up again, after the new user's prefs are written.
                PlaytimeAds.getInstance().destroy();
                application.initializePlaytimeAdsSDK();
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }

          loginApiCall.activity.startActivity(intent);
          // finishAffinity finishes the login activity and those below it with the same affinity
          // in the task, so Back from the main screen does not return to login.
          loginApiCall.activity.finishAffinity();

        } else if (loginResponse.getStatus().equals("0")) {
          C_Constant.showAlertDialog(loginApiCall.activity, loginApiCall.activity.getString(R.string.app_name), loginResponse.getMessage(), false);
        } else if (loginResponse.getStatus().equals("2")) {
          C_Constant.showAlertDialog(loginApiCall.activity, loginApiCall.activity.getString(R.string.app_name), loginResponse.getMessage(), false);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override
    public final void onFailure(Call<C_ApiResponse> call, Throwable t) {
      // Any failure, timeouts included, closes the dialog, but a cancelled call shows no alert.
      C_Constant.dismissProgressDialog();
      if (!call.isCanceled()) {
        C_Constant.showAlertDialog(loginApiCall.activity, loginApiCall.activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
      }
    }
  }
}
