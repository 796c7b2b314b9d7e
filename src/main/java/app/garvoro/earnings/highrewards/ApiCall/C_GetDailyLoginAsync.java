/*
 * Requests the user's daily-login reward data and routes the decrypted answer back to the calling
 * screen. The constructor does all the work. It shows a progress dialog, builds a JSON body from
 * stored preferences and device details, and queues a Retrofit call that also takes the token and
 * a random number as separate arguments. The callback dismisses the dialog, decrypts and parses
 * the payload, and then acts on its status string: it logs the user out, refreshes the token,
 * binds data to the screen or shows an alert.
 */
package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;
import android.os.Build;

import app.garvoro.earnings.highrewards.Activitys.C_DailyLoginActivity;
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

public class C_GetDailyLoginAsync {
    public final Activity activity;
    public final C_AES_Cipher cipher;
    
    /**
     * Constructing an instance starts the request at once; results reach the screen only through
     * the stored activity reference.
     */
    public C_GetDailyLoginAsync(Activity activity) {
        this.activity = activity;
        cipher = new C_AES_Cipher();
        try {
            C_Constant.showProgressDialog(activity);
            JSONObject requestData = new JSONObject();
            requestData.put("REGF456", C_Prefs.getInstance().getString("userId"));
            requestData.put("MLPOKNMK", C_Prefs.getInstance().getString("userToken"));
            requestData.put("5RYUYU56", C_Prefs.getInstance().getString("AdID"));
            requestData.put("TUYU56", C_Prefs.getInstance().getInt("totalOpen"));
            requestData.put("65UTYU", C_Prefs.getInstance().getInt("todayOpen"));
            requestData.put("45YTRRTGH", C_Prefs.getInstance().getString("AppVersion"));
            requestData.put("TYETYTEHG", Build.MODEL);
            requestData.put("BUH4G6", Build.VERSION.RELEASE);
            requestData.put("657TRRH", C_Constant.getAndroidId(activity));
            // The same random number goes into the body and into the call's second argument, so
            // both carry the value for this request.
            int randomNo = C_Constant.getRandomNumber();
            requestData.put("RANDOM", randomNo);

            C_InterFaceData interFaceData = C_RetrofitClass.getRetrofit().create(C_InterFaceData.class);
     
            // The stored token is read here, before any response can replace it.
            Call<C_ApiResponse> responseCall = interFaceData.getDailyLogin(C_Prefs.getInstance().getString("userToken"), String.valueOf(randomNo), requestData.toString());
            
            responseCall.enqueue(new Callback<C_ApiResponse>() {
                @Override
                public void onResponse(Call<C_ApiResponse> call, Response<C_ApiResponse> response) {
                    C_ApiResponse apiResponse = response.body();
                    try {
                        // The dialog is dismissed before parsing, so it closes even if a null
                        // body, decryption or parsing throws below; such errors are only printed.
                        C_Constant.dismissProgressDialog();
                        
                        Gson gson = new Gson();
                        // The response payload arrives encrypted
                        C_RewardDataListModel model = gson.fromJson(new String(cipher.decrypt(apiResponse.getEncrypt())), C_RewardDataListModel.class);
                        // Status "5" logs the user out and skips the token update and in-app event
                        // handling in the else branch.
                        if (model.getStatus().equals("5")) {
                            C_Constant.logoutUser(activity);
                           
                        } else {
                            // A non-empty token in the response replaces the stored one, so the
                            // next request sends the newer value.
                            if (!C_Constant.isNullOrEmpty(model.getUserToken())) {
                                C_Prefs.getInstance().putString("userToken", model.getUserToken());
                            }
                            // Statuses "1" and "2" both hand the model to the screen, but only
                            // when the caller is a C_DailyLoginActivity; "0" shows the server's
                            // message, and any other status shows nothing.
                            if (model.getStatus().equals("1")) {
                                if (activity instanceof C_DailyLoginActivity) {
                                    ((C_DailyLoginActivity) activity).bindDailyLogin(model);
                                }
                            } else if (model.getStatus().equals("0")) {
                                C_Constant.showAlertDialog(activity, activity.getString(R.string.oops), model.getMessage(), false);
                            }else if (model.getStatus().equals("2")) {
                                if (activity instanceof C_DailyLoginActivity) {
                                    ((C_DailyLoginActivity) activity).bindDailyLogin(model);
                                }
                            }
                            // When the response names an in-app event, it is triggered through
                            // Firebase In-App Messaging after the status handling.
                            if (!C_Constant.isNullOrEmpty(model.getTigerInApp())) {
                                FirebaseInAppMessaging.getInstance().triggerEvent(model.getTigerInApp());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<C_ApiResponse> call, Throwable t) {
                    C_Constant.dismissProgressDialog();
                    // A cancelled call closes the dialog silently; any other failure also shows
                    // the connection alert.
                    if (!call.isCanceled()) {
                        C_Constant.showAlertDialog(activity, activity.getString(R.string.oops), "Oops! This service is taking too much time to respond. please check your internet connection & try again." , false);
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions while building or queuing the request land here and also close the
            // dialog.
            e.printStackTrace();
            C_Constant.dismissProgressDialog();
        }
    }
}
