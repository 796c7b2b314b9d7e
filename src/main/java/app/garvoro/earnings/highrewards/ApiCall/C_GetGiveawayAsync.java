/*
 * Fetches giveaway screen data for the user and hands the decrypted result to C_GiveawayActivity.
 * As with the daily-login request, the constructor shows a progress dialog, fills a JSON body from
 * preferences and device details, and queues a Retrofit call with the stored token and a random
 * number as extra arguments. The callback closes the dialog, decrypts and parses the payload into
 * C_GiveawayModel, and branches on its status string to log out, update the token, bind the screen
 * or alert.
 */
package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import app.garvoro.earnings.highrewards.Activitys.C_GiveawayActivity;
import app.garvoro.earnings.highrewards.Models.C_ApiResponse;
import app.garvoro.earnings.highrewards.Models.C_GiveawayModel;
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

public class C_GetGiveawayAsync {
    public final Activity activity;
    public final C_AES_Cipher cipher;

    /**
     * Construction alone sends the request; results reach the screen only through the stored
     * activity.
     */
    public C_GetGiveawayAsync(Activity activity) {
        this.activity = activity;
        cipher = new C_AES_Cipher();
        try {
            C_Constant.showProgressDialog(activity);

            JSONObject requestData = new JSONObject();
            requestData.put("WA8KOW4", C_Prefs.getInstance().getString("userId"));
            requestData.put("LV8RFQ9", C_Prefs.getInstance().getString("userToken"));
            requestData.put("LB1KDK4", C_Constant.getAndroidId(activity));
            requestData.put("WK9TSF7", C_Prefs.getInstance().getString("AdID"));
            requestData.put("JO5UVD2", Build.MODEL);
            requestData.put("WO0XDV6", Build.VERSION.RELEASE);
            requestData.put("CH1TAG7", C_Prefs.getInstance().getString("AppVersion"));
            requestData.put("TT0LSP5", C_Prefs.getInstance().getInt("totalOpen"));
            requestData.put("FO1JOJ9", C_Prefs.getInstance().getInt("todayOpen"));
            // Adds whether the app was installed from a store, as reported by
            // C_Constant.isInstalledFromStore.
            requestData.put("ED8TYP3", C_Constant.isInstalledFromStore(activity));
            requestData.put("LD0FQG7", C_Constant.getAndroidId(activity));
            // The random number is sent both inside the body and as the call's second argument.
            int randomNo = C_Constant.getRandomNumber();
            requestData.put("LR4WRB9", randomNo);

            C_InterFaceData interFaceData = C_RetrofitClass.getRetrofit().create(C_InterFaceData.class);

            Call<C_ApiResponse> responseCall = interFaceData.getGiveAwayScreen(C_Prefs.getInstance().getString("userToken"), String.valueOf(randomNo), requestData.toString());

            responseCall.enqueue(new Callback<C_ApiResponse>() {
                @Override
                public void onResponse(Call<C_ApiResponse> call, Response<C_ApiResponse> response) {
                    C_ApiResponse apiResponse = response.body();
                    try {
                        // Closing the dialog first means it goes away even when the body is null
                        // or decryption fails; those exceptions are printed and nothing is bound.
                        C_Constant.dismissProgressDialog();
                        Gson gson = new Gson();
                        // The response payload arrives encrypted
                        C_GiveawayModel model = gson.fromJson(new String(cipher.decrypt(apiResponse.getEncrypt())), C_GiveawayModel.class);
                        // Status "5" ends the session through logoutUser and skips all later
                        // handling.
                        if (model.getStatus().equals("5")) {
                            C_Constant.logoutUser(activity);
                          
                        } else {
                            // A non-empty token from the server overwrites the stored token for
                            // later requests.
                            if (!C_Constant.isNullOrEmpty(model.getUserToken())) {
                                C_Prefs.getInstance().putString("userToken", model.getUserToken());
                            }
                            // Statuses "1" and "2" bind the model only if the caller is a
                            // C_GiveawayActivity; "0" shows the server message in an alert, and
                            // other statuses do nothing.
                            if (model.getStatus().equals("1")) {
                                if (activity instanceof C_GiveawayActivity) {
                                    ((C_GiveawayActivity) activity).bindGiveaway(model);
                                }
                            } else if (model.getStatus().equals("0")) {
                                C_Constant.showAlertDialog(activity, activity.getString(R.string.oops), model.getMessage(), false);
                            } else if (model.getStatus().equals("2")) {
                                if (activity instanceof C_GiveawayActivity) {
                                    ((C_GiveawayActivity) activity).bindGiveaway(model);
                                }
                            }
                            // A named in-app event from the response is passed to Firebase In-App
                            // Messaging.
                            if (!C_Constant.isNullOrEmpty(model.getTigerInApp())) {
                                FirebaseInAppMessaging.getInstance().triggerEvent(model.getTigerInApp());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after the try block, so the response body is logged whether or not
                    // parsing succeeded.
                    Log.e("TAG", "onResponse: give"+response.body() );
                }

                @Override
                public void onFailure(Call<C_ApiResponse> call, Throwable t) {
                    // Unlike the daily-login request, a failure here only closes the dialog and
                    // shows no alert, cancelled or not.
                    C_Constant.dismissProgressDialog();
                }
            });
        } catch (Exception e) {
            // Errors while building or queuing the request close the dialog so it does not stay on
            // screen.
            C_Constant.dismissProgressDialog();
            e.printStackTrace();
        }
    }
}
