/*
 * Asks the server for the payment status of one ePid and passes the decrypted reply to the
 * scan-and-pay screen. The constructor does all the work: it builds a JSON body from ePid, stored
 * preferences and device details, encrypts it, and enqueues it through Retrofit, so it returns
 * before any reply arrives. The callback decrypts the reply's encrypt field, parses it with Gson,
 * and then either logs the user out or updates the stored token, shows the status and fires an
 * in-app messaging event. The status is shown only when the activity passed in is a
 * C_ScanAndPayActivity; any other activity makes the cast throw, and that exception is caught and
 * printed.
 */
package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;
import android.os.Build;

import app.garvoro.earnings.highrewards.Activitys.C_ScanAndPayActivity;
import app.garvoro.earnings.highrewards.Models.C_ApiResponse;
import app.garvoro.earnings.highrewards.Models.C_FinalWithdrawPointsResponseModel;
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

public class C_CheckScanAndPayStatusAsync {

    public final Activity activity;
    public final C_AES_Cipher cipher;

    public C_CheckScanAndPayStatusAsync(Activity activity,String ePid) {
        this.activity = activity;
        cipher = new C_AES_Cipher();
        try {
            JSONObject object = new JSONObject();
            object.put("545654YT",ePid);
            object.put("TE566T5E", C_Prefs.getInstance().getString("userId"));
            object.put("LKJTGYU", C_Prefs.getInstance().getString("userToken"));
            object.put("ASDWE12S", C_Prefs.getInstance().getString("AdID"));
            object.put("BNMBYHBT", Build.MODEL);
            object.put("WERET", Build.VERSION.RELEASE);
            object.put("FNCMYO", C_Prefs.getInstance().getString("AppVersion"));
            object.put("ASAWADS", C_Prefs.getInstance().getInt("totalOpen"));
            object.put("EDGDF", C_Prefs.getInstance().getInt("todayOpen"));
            object.put("SXDCERGT", C_Constant.getAndroidId(activity));
            // The same random number goes into the body under RANDOM and is also passed as the
            // second argument to getPaymentStatus, so both carry one value per request.
            int randomId = C_Constant.getRandomNumber();
            object.put("RANDOM", randomId);
            C_InterFaceData api = C_RetrofitClass.getRetrofit().create(C_InterFaceData.class);
            // The request body is sent encrypted
            final Call<C_ApiResponse> myCall = api.getPaymentStatus(
                    C_Prefs.getInstance().getString("userToken"), String.valueOf(randomId),
                    C_AES_Cipher.encodeToString(C_AES_Cipher.encrypt(object.toString())));
            myCall.enqueue(new Callback<C_ApiResponse>() {
                @Override
                public void onResponse(Call<C_ApiResponse> call, Response<C_ApiResponse> response) {
                    // body() is null for a non-successful HTTP response, so getEncrypt then
                    // throws; the outer catch prints it and nothing is shown to the user.
                    C_ApiResponse res = response.body();
                    try {
                        String data = res.getEncrypt();
                        // decrypt yields bytes, which are turned into a String with the platform
                        // default charset before Gson maps the JSON onto the model.
                        C_FinalWithdrawPointsResponseModel model = new Gson().fromJson(new String(C_AES_Cipher.decrypt(data)), C_FinalWithdrawPointsResponseModel.class);
                        String status = model.getStatus();
                        try {
                            // A status of "5" logs the user out and skips everything else. A null
                            // status throws here and is caught below, so nothing is shown.
                            if (status.equals("5")) {
                                C_Constant.logoutUser(activity);
                            } else {
                                // The token is replaced only when the reply carries a non-empty
                                // one, so an empty or absent token never overwrites the stored
                                // value.
                                if (!C_Constant.isNullOrEmpty(model.getUserToken())) {
                                    C_Prefs.getInstance().putString("userToken", model.getUserToken());
                                }
                                ((C_ScanAndPayActivity) activity).showPaymentStatus(model);

                                // The event name comes from the reply and is triggered only after
                                // the status has been handed to the activity.
                                if (!C_Constant.isNullOrEmpty(model.getTigerInApp())) {
                                    FirebaseInAppMessaging.getInstance().triggerEvent(model.getTigerInApp());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<C_ApiResponse> call, Throwable t) {
                    // A cancelled call shows nothing. Any other failure, such as a timeout or a
                    // lost connection, shows the alert with the app name as title.
                    if (!call.isCanceled()) {
                        C_Constant.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {
            // An error while building or encrypting the body lands here before enqueue, so no
            // request is sent and no alert appears.
            e.printStackTrace();
        }
    }
}
