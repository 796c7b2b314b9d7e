/*
 * Sends a scan-and-pay request as soon as the object is constructed, then passes the reply back to
 * the scan-and-pay screen. The constructor puts the payment fields, the stored user id, token and
 * ad id, and device details into one JSON object, encrypts it and enqueues the call.
 * ResponseCallback hands the raw reply to onRequestFinishScanPay, which decrypts it and lets the
 * activity act on it. A token returned by the server replaces the stored one, so later requests
 * send the fresh value.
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

public class C_ScanAndPayAsync {

    public final Activity activity;
    public final C_AES_Cipher cipher = new C_AES_Cipher();

    /**
     * Both this signature and the later cast in onRequestFinishScanPay need the activity to be a
     * C_ScanAndPayActivity. An exception while building or sending is only printed, so in that
     * case no reply and no alert follow.
     */
    public C_ScanAndPayAsync(C_ScanAndPayActivity activity, String mtitle, String mrechargeAmo, String mprice, String mdiscount, String mscanAmo, String mqrData) {
        this.activity = activity;
        try {
            JSONObject JO = new JSONObject();

            JO.put("67UYGH", mtitle);
            JO.put("54TRFG", mrechargeAmo);
            JO.put("43RT5G", mprice);
            JO.put("23WERSDF", mdiscount);
            JO.put("65TGB", mscanAmo);
            JO.put("78UJYHMN", mqrData);

            JO.put("35RFG", C_Prefs.getInstance().getString("userId"));
            JO.put("43RTFG", C_Prefs.getInstance().getString("userToken"));
            JO.put("43RTDF", C_Prefs.getInstance().getString("AdID"));
            JO.put("43RTEF", Build.MODEL);
            JO.put("WERET", Build.VERSION.RELEASE);
            JO.put("FNCMYO", C_Prefs.getInstance().getString("AppVersion"));
            JO.put("ASAWADS", C_Prefs.getInstance().getInt("totalOpen"));
            JO.put("EDGDF", C_Prefs.getInstance().getInt("todayOpen"));
            JO.put("7U6YHGB", C_Constant.getAndroidId(activity));
            // Kept in a local so the body field and the call's second argument always carry the
            // same number.
            int RandomId = C_Constant.getRandomNumber();
            JO.put("RANDOM", RandomId);

            // The request body is sent encrypted
            Call<C_ApiResponse> call = C_RetrofitClass.getRetrofit().create(C_InterFaceData.class).scanAndPay(C_Prefs.getInstance().getString("userToken"), String.valueOf(RandomId), C_AES_Cipher.encodeToString(C_AES_Cipher.encrypt(JO.toString())));
            // Retrofit on Android runs the request off the calling thread and by default delivers
            // onResponse and onFailure on the main thread, which the dialog and activity calls in
            // the handler rely on.
            call.enqueue(new ResponseCallback(this, activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply is decrypted and parsed before the status is read. Any failure in these steps,
     * including a null body, is caught and shown with the connection alert.
     */
    void onRequestFinishScanPay(Activity activity, C_ApiResponse body) {
        try {
            C_FinalWithdrawPointsResponseModel apiResponse = new Gson().fromJson(new String(C_AES_Cipher.decrypt(body.getEncrypt())), C_FinalWithdrawPointsResponseModel.class);
            // Status "5" logs the user out
            if (apiResponse.getStatus().equals("5")) {
                C_Constant.logoutUser(activity);
            } else {
                // A missing or empty token leaves the stored token in place instead of overwriting
                // it with nothing.
                if (!C_Constant.isNullOrEmpty(apiResponse.getUserToken())){
                    C_Prefs.getInstance().putString("userToken", apiResponse.getUserToken());
                }

                // Every status other than "5" goes to the activity as it is; unlike the task
                // requests, this handler does not branch on "1", "0" or "2" itself.
                C_ScanAndPayActivity scanAndPayActivity = (C_ScanAndPayActivity) activity;
                scanAndPayActivity.onScanAndPayResponse(apiResponse);
                // A non-empty event name fires a Firebase In-App Messaging event, and only after
                // the screen has handled the reply.
                if (!C_Constant.isNullOrEmpty(apiResponse.getTigerInApp())){
                    FirebaseInAppMessaging.getInstance().triggerEvent(apiResponse.getTigerInApp());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            C_Constant.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
        }
    }

    /**
     * Keeps the owning request and its activity so that a reply or a failure can be reported to
     * the screen that started the call.
     */
    static class ResponseCallback implements Callback<C_ApiResponse> {
        public final C_ScanAndPayAsync async;
        public final Activity activity;

        public ResponseCallback(C_ScanAndPayAsync async, C_ScanAndPayActivity activity) {
            this.async = async;
            this.activity = activity;
        }

        @Override
        public final void onResponse(Call<C_ApiResponse> call, Response<C_ApiResponse> response) {

            // Retrofit gives a null body for non-2xx replies, so HTTP errors also end in the
            // handler's catch and its alert.
            this.async.onRequestFinishScanPay(this.async.activity, response.body());
        }

        @Override
        public final void onFailure(Call<C_ApiResponse> call, Throwable t) {
            // A cancelled call stays silent; only other failures show the alert.
            if (!call.isCanceled()) {
                C_Constant.showAlertDialog(activity,
                        activity.getString(R.string.app_name),
                        "Oops! This service is taking too much time to respond. please check your internet connection & try again.",
                        false);
            }
        }
    }
}
