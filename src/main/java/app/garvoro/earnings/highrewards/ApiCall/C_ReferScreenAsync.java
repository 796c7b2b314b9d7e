/*
 * Requests referral screen data using stored user values and device details, and shows a progress
 * dialog until a reply or failure arrives. The callback decrypts the reply into a referral model.
 * Status "5" logs the user out, "1" and "2" pass the model to the referral screen, and "0" shows
 * the server message. For every status except "5", a non-empty token replaces the stored one and a
 * non-empty in-app value fires a Firebase in-app messaging event. Failures, including unreadable
 * replies, close the dialog and show nothing else.
 */
package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;
import android.os.Build;

import app.garvoro.earnings.highrewards.Activitys.C_ReferActivity;
import app.garvoro.earnings.highrewards.Models.C_ApiResponse;
import app.garvoro.earnings.highrewards.Models.C_ReferResponseModel;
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

public class C_ReferScreenAsync {
    /**
     * Screen that receives the result. The callback reads it through its owner.
     */
    public final Activity activity;
    public final C_AES_Cipher cipher;

    public C_ReferScreenAsync(final Activity activity) {
        this.activity = activity;
        this.cipher = new C_AES_Cipher();
        try {
            C_Constant.showProgressDialog(activity);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("OA3ADC5", C_Prefs.getInstance().getString("userId"));
            jsonObject.put("45RFDSF", C_Prefs.getInstance().getString("userToken"));
            jsonObject.put("GK4XWH6", C_Constant.getAndroidId(activity));
            jsonObject.put("CW1PQJ0", C_Prefs.getInstance().getString("AdID"));
            jsonObject.put("JE6CLQ3", Build.MODEL);
            jsonObject.put("BNVBN", Build.VERSION.RELEASE);
            jsonObject.put("RP7MSV5", C_Prefs.getInstance().getString("AppVersion"));
            jsonObject.put("DE6ZIL6", C_Prefs.getInstance().getInt("totalOpen"));
            jsonObject.put("LI8ZKX4", C_Prefs.getInstance().getInt("todayOpen"));
            // The same random number goes into the payload and, as text, into the call arguments.
            int randomId = C_Constant.getRandomNumber();
            jsonObject.put("JK2HHI5", randomId);
            // Unlike the profile, redeem and reward requests, this one passes the JSON text as is,
            // without encryption, although the reply below is still decrypted.
            Call<C_ApiResponse> call = C_RetrofitClass.getRetrofit().create(C_InterFaceData.class).getReferScreenData(C_Prefs.getInstance().getString("userToken"), String.valueOf(randomId), jsonObject.toString());
            call.enqueue(new ResponseCallback(this));
        } catch (Exception e) {
            // A failure while building or enqueuing only closes the dialog, with no alert.
            C_Constant.dismissProgressDialog();
            e.printStackTrace();
        }
    }

    static class ResponseCallback implements Callback<C_ApiResponse> {
        public final C_ReferScreenAsync owner;

        /**
         * This callback keeps no activity of its own and relies on owner.activity.
         */
        public ResponseCallback(C_ReferScreenAsync owner) {
            this.owner = owner;
        }

        @Override
        public final void onFailure(Call<C_ApiResponse> call, Throwable t) {
            // No alert is shown for any failure, whether the call was cancelled or not.
            C_Constant.dismissProgressDialog();
        }

        @Override
        public final void onResponse(Call<C_ApiResponse> call, Response<C_ApiResponse> response) {
            C_ApiResponse apiResponse = response.body();
            C_ReferResponseModel referModel;
            boolean logout;
            try {
                // The dialog is closed before parsing, so a null or unreadable body still removes
                // it.
                C_Constant.dismissProgressDialog();
                Gson gson = new Gson();
                referModel = gson.fromJson(new String(C_AES_Cipher.decrypt(apiResponse.getEncrypt())), C_ReferResponseModel.class);
                logout = referModel.getStatus().equals("5");
            } catch (Exception e) {
                e.printStackTrace();
                // A null or unreadable reply ends here silently, without calling onFailure.
                return;
            }

            Activity ownerActivity = this.owner.activity;
            try {
                // Logout returns before the token is saved or any event fires.
                if(logout) {
                    C_Constant.logoutUser(ownerActivity);
                    return;
                }

                if(!C_Constant.isNullOrEmpty(referModel.getUserToken())) {
                    C_Prefs.getInstance().putString("userToken", referModel.getUserToken());
                }

                // Statuses "1" and "2" both update the screen, but only when the owner is a
                // referral activity. Status "0" shows its alert on any activity.
                if(referModel.getStatus().equals("1")) {
                    if(ownerActivity instanceof C_ReferActivity) {
                        ((C_ReferActivity)ownerActivity).showReferData(referModel);
                    }
                } else if(referModel.getStatus().equals("0")) {
                    C_Constant.showAlertDialog(ownerActivity, ownerActivity.getString(R.string.app_name), referModel.getMessage(), false);
                } else if(referModel.getStatus().equals("2") && ownerActivity instanceof C_ReferActivity) {
                    ((C_ReferActivity)ownerActivity).showReferData(referModel);
                }

                // Also reached for status values not matched above.
                if(!C_Constant.isNullOrEmpty(referModel.getTigerInApp())) {
                    FirebaseInAppMessaging.getInstance().triggerEvent(referModel.getTigerInApp());
                }
            } catch (Exception e) {
                // Errors here are only printed.
                e.printStackTrace();
            }

        }
    }
}
