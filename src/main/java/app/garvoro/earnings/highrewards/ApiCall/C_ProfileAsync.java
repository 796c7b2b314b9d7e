/*
 * Builds a profile request from stored user values and device details, encrypts it and sends it
 * asynchronously, with a progress dialog shown until a reply or a failure arrives. The nested
 * callback decrypts the reply into a profile model and acts on its status: "5" logs the user out,
 * "1" saves the user details and earned points and hands the model to the profile screen, and "0"
 * and "2" show the server message. For every status except "5", a non-empty token in the reply
 * replaces the stored one, and a non-empty in-app value fires a Firebase in-app messaging event.
 */
package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;
import android.os.Build;

import app.garvoro.earnings.highrewards.Activitys.C_ProfileActivity;
import app.garvoro.earnings.highrewards.Models.C_ApiResponse;
import app.garvoro.earnings.highrewards.Models.C_UserProfileModel;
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
 * Requests the user's profile from the server.
 */
public class C_ProfileAsync {

    /**
     * Screen used for dialogs and for receiving the result. The callback reaches it through its
     * owner.
     */
    public final Activity activity;
    public final C_AES_Cipher cipher;

    /**
     * Sends the encrypted profile request right away.
     *
     * @param activity :-  screen that started the request.
     */
    public C_ProfileAsync(Activity activity) {
        this.activity = activity;
        cipher = new C_AES_Cipher();
        try {
            C_Constant.showProgressDialog(activity);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EW8BIQ6", C_Prefs.getInstance().getString("userId"));
            jsonObject.put("EC1CRB6", C_Prefs.getInstance().getString("userToken"));
            jsonObject.put("LE0VHY0", C_Prefs.getInstance().getInt("totalOpen"));
            jsonObject.put("HE5AVZ3", C_Prefs.getInstance().getInt("todayOpen"));
            jsonObject.put("WC9MSJ2", C_Prefs.getInstance().getString("AdID"));
            jsonObject.put("BA8GNF0", C_Prefs.getInstance().getString("AppVersion"));
            jsonObject.put("JI8BCR6", Build.MODEL);
            jsonObject.put("IU4JKE0", C_Constant.getAndroidId(activity));
            jsonObject.put("UG8EII3", C_Constant.getAndroidId(activity));
            // The same random number goes into the encrypted payload and, as text, into the call
            // arguments, so both carry one value per request.
            int randomId = C_Constant.getRandomNumber();
            jsonObject.put("QA3XQS7", randomId);
            // The JSON text is encrypted with C_AES_Cipher and then encoded before it is sent,
            // while the stored token is passed as the first argument unencrypted.
            Call<C_ApiResponse> call = C_RetrofitClass.getRetrofit().create(C_InterFaceData.class).getUserProfile(C_Prefs.getInstance().getString("userToken"), String.valueOf(randomId), C_AES_Cipher.encodeToString(C_AES_Cipher.encrypt(jsonObject.toString())));
            call.enqueue(new ResponseCallback(this, activity));
        } catch (Exception e) {
            // Any failure while building or enqueuing, including the checked exceptions declared
            // by getRetrofit, only closes the dialog. No request goes out and no alert is shown.
            e.printStackTrace();
            C_Constant.dismissProgressDialog();
        }
    }

    /**
     * Handles the profile reply. Errors are printed, never rethrown; a missing or unreadable reply
     * also shows the failure alert.
     */
    static class ResponseCallback implements Callback<C_ApiResponse> {
        public final Activity activity;
        public final C_ProfileAsync owner;

        public ResponseCallback(C_ProfileAsync owner, Activity activity) {
            this.owner = owner;
            this.activity = activity;
        }

        @Override
        public final void onFailure(Call<C_ApiResponse> call, Throwable t) {
            C_Constant.dismissProgressDialog();
            // A cancelled call closes the dialog silently. Every other failure shows the timeout
            // alert, including parse errors that onResponse routes here.
            if(!call.isCanceled()) {
                C_Constant.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
            }

        }

        @Override
        public final void onResponse(Call<C_ApiResponse> call, Response<C_ApiResponse> response) {
            C_ApiResponse apiResponse = response.body();
            C_UserProfileModel profileModel;
            boolean logout;
            try {
                // The dialog is closed before parsing, so it goes away even when the body is null
                // or cannot be decrypted.
                C_Constant.dismissProgressDialog();
                Gson gson = new Gson();
                // On an HTTP error status Retrofit gives a null body, so getEncrypt throws and
                // control passes to the catch below.
                profileModel = gson.fromJson(new String(C_AES_Cipher.decrypt(apiResponse.getEncrypt())), C_UserProfileModel.class);
                logout = profileModel.getStatus().equals("5");
            } catch (Exception e) {
                e.printStackTrace();
                // Reusing onFailure shows the alert, because this call was not cancelled.
                onFailure(call, e);
                return;
            }

            Activity ownerActivity = this.owner.activity;
            try {
                // Logout ends handling before the token is saved or any in-app event fires.
                if(logout) {
                    C_Constant.logoutUser(ownerActivity);
                    return;
                }

                // If the reply has no token or an empty one, the stored token is kept.
                if(!C_Constant.isNullOrEmpty(profileModel.getUserToken())) {
                    C_Prefs.getInstance().putString("userToken", profileModel.getUserToken());
                }

                if(profileModel.getStatus().equals("1")) {
                    C_Prefs.getInstance().putString("UserDetails", new Gson().toJson(profileModel.getUserDetails()));
                    // Earned points come from the nested user details. If those details are null,
                    // the exception is caught below and the in-app event is skipped.
                    C_Prefs.getInstance().putString("EarnedPoints", profileModel.getUserDetails().getEarningPoint());
                    // Only a profile screen receives the model. From any other activity the data
                    // is saved but nothing is displayed.
                    if(ownerActivity instanceof C_ProfileActivity) {
                        ((C_ProfileActivity)ownerActivity).bindProfile(profileModel);
                    }
                } else if(profileModel.getStatus().equals("0")) {
                    C_Constant.showAlertDialog(ownerActivity, ownerActivity.getString(R.string.app_name), profileModel.getMessage(), false);
                } else if(profileModel.getStatus().equals("2")) {
                    C_Constant.showAlertDialog(ownerActivity, ownerActivity.getString(R.string.app_name), profileModel.getMessage(), false);
                }

                // Also reached for status values not matched above, which get no dialog.
                if(!C_Constant.isNullOrEmpty(profileModel.getTigerInApp())) {
                    FirebaseInAppMessaging.getInstance().triggerEvent(profileModel.getTigerInApp());
                }
            } catch (Exception e) {
                // Errors here are only printed and no alert is shown.
                e.printStackTrace();
            }

        }
    }
}
