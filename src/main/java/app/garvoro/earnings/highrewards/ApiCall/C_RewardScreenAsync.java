/*
 * Builds a reward screen request from stored user values, device details, the stored FCMregId
 * value and the isInstalledFromStore result. It encrypts the request, sends it asynchronously and
 * shows a progress dialog until the call ends. The callback decrypts the reply into a reward
 * model. Status "5" logs the user out. Any other status saves a non-empty token and earning point
 * value. The model goes to the reward screen for "1" and "2", and the server message is shown for
 * "0". The whole model is cached as JSON under "RewardData". Failures only close the dialog.
 */
package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;
import android.os.Build;

import app.garvoro.earnings.highrewards.Activitys.C_RewardActivity;
import app.garvoro.earnings.highrewards.Models.C_ApiResponse;
import app.garvoro.earnings.highrewards.Models.C_RewardDataListModel;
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

public class C_RewardScreenAsync {
    /**
     * Screen that receives the result. The callback reads it through its owner.
     */
    public final Activity activity;
    public final C_AES_Cipher cipher;

    public C_RewardScreenAsync(final Activity activity) {
        this.activity = activity;
        this.cipher = new C_AES_Cipher();
        try {
            C_Constant.showProgressDialog(activity);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("TY456", C_Prefs.getInstance().getString("userId"));
            jsonObject.put("45RFDSF", C_Prefs.getInstance().getString("userToken"));
            jsonObject.put("G54G4G", C_Constant.getAndroidId(activity));
            jsonObject.put("4674YRTH", C_Prefs.getInstance().getString("FCMregId"));
            jsonObject.put("54TG54R", C_Prefs.getInstance().getString("AdID"));
            jsonObject.put("G54GVREG", Build.MODEL);
            jsonObject.put("BNVBN", Build.VERSION.RELEASE);
            jsonObject.put("TG54GDGB", C_Prefs.getInstance().getString("AppVersion"));
            jsonObject.put("GRTGR", C_Prefs.getInstance().getInt("totalOpen"));
            jsonObject.put("V45445", C_Prefs.getInstance().getInt("todayOpen"));
            jsonObject.put("DFGDFG", C_Constant.isInstalledFromStore(activity));
            // The same random number goes into the encrypted payload and, as text, into the call
            // arguments.
            int randomId = C_Constant.getRandomNumber();
            jsonObject.put("456TETG", randomId);
            // Only the JSON text is encrypted and encoded. The stored token is passed as the first
            // argument unencrypted.
            Call<C_ApiResponse> call = C_RetrofitClass.getRetrofit().create(C_InterFaceData.class).getRewardScreenData(C_Prefs.getInstance().getString("userToken"), String.valueOf(randomId), C_AES_Cipher.encodeToString(C_AES_Cipher.encrypt(jsonObject.toString())));
            call.enqueue(new ResponseCallback(this));
        } catch (Exception e) {
            // A failure while building or enqueuing only closes the dialog. No request goes out
            // and no alert is shown.
            C_Constant.dismissProgressDialog();
            e.printStackTrace();
        }
    }

    static class ResponseCallback implements Callback<C_ApiResponse> {
        public final C_RewardScreenAsync owner;

        /**
         * This callback keeps no activity of its own and relies on owner.activity.
         */
        public ResponseCallback(C_RewardScreenAsync owner) {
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
            C_RewardDataListModel rewardModel;
            boolean logout;
            try {
                // The dialog is closed before parsing, so a null or unreadable body still removes
                // it.
                C_Constant.dismissProgressDialog();
                Gson gson = new Gson();
                rewardModel = gson.fromJson(new String(C_AES_Cipher.decrypt(apiResponse.getEncrypt())), C_RewardDataListModel.class);
                logout = rewardModel.getStatus().equals("5");
            } catch (Exception e) {
                e.printStackTrace();
                // A null or unreadable reply ends here silently, without calling onFailure and
                // without touching the cached data.
                return;
            }

            Activity ownerActivity = this.owner.activity;
            try {
                // Logout returns before the token, points or cache are written.
                if(logout) {
                    C_Constant.logoutUser(ownerActivity);
                    return;
                }

                if(!C_Constant.isNullOrEmpty(rewardModel.getUserToken())) {
                    C_Prefs.getInstance().putString("userToken", rewardModel.getUserToken());
                }

                // A missing or empty value keeps the previously stored points.
                if(!C_Constant.isNullOrEmpty(rewardModel.getEarningPoint())) {
                    C_Prefs.getInstance().putString("EarnedPoints", rewardModel.getEarningPoint());
                }

                // Statuses "1" and "2" both render, but only when the owner is a reward activity.
                // Status "0" shows its alert on any activity.
                if(rewardModel.getStatus().equals("1")) {
                    if(ownerActivity instanceof C_RewardActivity) {
                        ((C_RewardActivity)ownerActivity).renderRewards(rewardModel);
                    }
                } else if(rewardModel.getStatus().equals("0")) {
                    C_Constant.showAlertDialog(ownerActivity, ownerActivity.getString(R.string.app_name), rewardModel.getMessage(), false);
                } else if(rewardModel.getStatus().equals("2") && ownerActivity instanceof C_RewardActivity) {
                    ((C_RewardActivity)ownerActivity).renderRewards(rewardModel);
                }

                // The cache is written for every status except "5", including "0" and unmatched
                // values. If any earlier step throws, the cache write and the in-app event are
                // both skipped.
                C_Prefs.getInstance().putString("RewardData", (new Gson()).toJson(rewardModel));
                if(!C_Constant.isNullOrEmpty(rewardModel.getTigerInApp())) {
                    FirebaseInAppMessaging.getInstance().triggerEvent(rewardModel.getTigerInApp());
                }
            } catch (Exception e) {
                // Errors here are only printed and no alert is shown.
                e.printStackTrace();
            }

        }
    }
}
