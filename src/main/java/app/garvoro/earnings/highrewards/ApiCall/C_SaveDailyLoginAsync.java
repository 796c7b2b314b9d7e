/*
 * Sends the daily-login streak claim to the server and shows the outcome on the daily login
 * screen. The constructor opens a progress dialog, packs stored user data, the given status and
 * event name, open counters, device details, the Android ID and a random salt into JSON, encrypts
 * it and queues the Retrofit call. ResponseCallback decrypts the reply with the same instance's
 * cipher, parses it into C_EverydayBonusDataModel and branches on its status string. Every path,
 * success or failure, closes the progress dialog.
 */
package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.NonNull;

import app.garvoro.earnings.highrewards.Activitys.C_DailyLoginActivity;
import app.garvoro.earnings.highrewards.Models.C_ApiResponse;
import app.garvoro.earnings.highrewards.Models.C_EverydayBonusDataModel;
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

public class C_SaveDailyLoginAsync {

    /**
     * Kept so the callback can log out or open dialogs on this screen once the reply arrives.
     */
    public final Activity activity;
    /**
     * One instance per request; the callback decrypts the reply with it, while the request is
     * encrypted through C_AES_Cipher's static methods.
     */
    public final C_AES_Cipher cipher;

    public C_SaveDailyLoginAsync(C_DailyLoginActivity activity, String status, String eventName) {
        this.activity = activity;
        cipher = new C_AES_Cipher();
        try {
            C_Constant.showProgressDialog(activity);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("GEER65Y", C_Prefs.getInstance().getString("userId"));
            jsonObject.put("H54YEGT", C_Prefs.getInstance().getString("userToken"));
            jsonObject.put("Y5465", status);
            jsonObject.put("H546Y745Y", eventName);
            jsonObject.put("TYH45RT", C_Prefs.getInstance().getString("AdID"));
            jsonObject.put("WERTV", C_Prefs.getInstance().getInt("totalOpen"));
            jsonObject.put("YHUOOP", C_Prefs.getInstance().getInt("todayOpen"));
            jsonObject.put("Y647YTHY", C_Prefs.getInstance().getString("AppVersion"));
            jsonObject.put("6Y6567Y", Build.MODEL);
            jsonObject.put("546TGH", Build.VERSION.RELEASE);
            jsonObject.put("TYYTRY", C_Constant.getAndroidId(activity));
            // A fresh number per request, sent twice: inside the encrypted JSON and as the plain
            // second argument of the call.
            int saltKey = C_Constant.getRandomNumber();
            jsonObject.put("T54R6546", saltKey);
            C_InterFaceData apiInterface = C_RetrofitClass.getRetrofit().create(C_InterFaceData.class);
            // enqueue returns at once and the callback runs later, so the constructor finishes
            // before any reply arrives.
            apiInterface.saveDailyBonus(
                    C_Prefs.getInstance().getString("userToken"),
                    String.valueOf(saltKey),
                    C_AES_Cipher.encodeToString(C_AES_Cipher.encrypt(jsonObject.toString()))).enqueue(new ResponseCallback(this, activity));
        } catch (Exception e) {
            // No call was queued, so no callback will come, and the dialog opened above must be
            // closed here.
            e.printStackTrace();
            C_Constant.dismissProgressDialog();
        }
    }

    static class ResponseCallback implements Callback<C_ApiResponse> {

        public final C_SaveDailyLoginAsync async;
        public final Activity activity;

        public ResponseCallback(C_SaveDailyLoginAsync async, C_DailyLoginActivity activity) {
            this.async = async;
            this.activity = activity;
        }

        @Override
        public final void onResponse(@NonNull Call<C_ApiResponse> call, @NonNull Response<C_ApiResponse> response) {
            // This is null for a non-success HTTP reply. The NullPointerException that follows is
            // caught, and the catch shows the failure alert.
            C_ApiResponse value = response.body();
            try {
                C_Constant.dismissProgressDialog();
                Gson gson = new Gson();
                C_EverydayBonusDataModel listModel = gson.fromJson(new String(async.cipher.decrypt(value.getEncrypt())), C_EverydayBonusDataModel.class);
                // Status "5" logs out and returns before the token refresh and dialogs; a null
                // status throws here and ends in the catch's failure alert.
                if (listModel.getStatus().equals("5")) {
                    C_Constant.logoutUser(async.activity);
                    return;
                }

                // An empty or missing token in the reply leaves the stored one unchanged.
                if (!C_Constant.isNullOrEmpty(listModel.getUserToken())) {
                    C_Prefs.getInstance().putString("userToken", listModel.getUserToken());
                }

                // Statuses "1" to "3" share the result dialog and "0" shows the streak message;
                // any other status shows nothing but still reaches the in-app trigger below. The
                // cast cannot fail because the constructor accepts only C_DailyLoginActivity.
                if (listModel.getStatus().equals("1") || listModel.getStatus().equals("2") || listModel.getStatus().equals("3")) {
                    ((C_DailyLoginActivity) async.activity).showResultDialog(listModel);
                } else if (listModel.getStatus().equals("0"))
                    ((C_DailyLoginActivity) async.activity).showMessageDialog("15-Days Streak", listModel.getMessage());

                // Runs after whichever dialog was shown, and fires the named Firebase In-App
                // Messaging event only when the reply names one.
                if (!C_Constant.isNullOrEmpty(listModel.getTigerInApp())) {
                    FirebaseInAppMessaging.getInstance().triggerEvent(listModel.getTigerInApp());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Parse errors reuse the failure alert, and onFailure closes the progress dialog a
                // second time.
                onFailure(call, e);
            }
        }

        @Override
        public final void onFailure(@NonNull Call<C_ApiResponse> call, @NonNull Throwable t) {
            C_Constant.dismissProgressDialog();
            // A call ended through Call.cancel closes the dialog without any alert.
            if (!call.isCanceled()) {
                C_Constant.showAlertDialog(activity, activity.getString(R.string.oops), "Oops! This service is taking too much time to respond. please check your internet connection & try again." , false);
            }
        }
    }
}
