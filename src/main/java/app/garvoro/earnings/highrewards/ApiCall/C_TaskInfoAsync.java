/*
 * Fetches the data for one task and hands it to the task detail screen, starting as soon as the
 * object is constructed. The constructor shows a progress dialog, builds a JSON body from mT_ID,
 * stored user data and device details, and enqueues the call with the JSON text as it is. The
 * reply is still expected in encrypted form and is decrypted in onRequestFinishGetTaskData. The
 * progress dialog is closed on each way the request can end: an error while building, a network
 * failure, or a reply reaching the handler.
 */
package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;
import android.os.Build;

import app.garvoro.earnings.highrewards.Activitys.C_TaskDetailActivity;
import app.garvoro.earnings.highrewards.Models.C_ApiResponse;
import app.garvoro.earnings.highrewards.Models.C_TaskInfoResponseModel;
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

public class C_TaskInfoAsync {

    public final Activity activity;
    public final C_AES_Cipher cipher = new C_AES_Cipher();

    /**
     * The activity may be any Activity; only a C_TaskDetailActivity receives the task data, while
     * alerts and logout work with any screen.
     */
    public C_TaskInfoAsync(Activity activity, String mT_ID) {
        this.activity = activity;
        try {
            // Shown before the body is built, so the catch below can close it if building or
            // enqueuing throws.
            C_Constant.showProgressDialog(activity);
            JSONObject JO = new JSONObject();
            JO.put("LM4WMP4", C_Prefs.getInstance().getString("userId"));
            JO.put("QWERFR", C_Prefs.getInstance().getString("userToken"));
            JO.put("LK2MBQ2", mT_ID);
            JO.put("LI6FOG6", C_Prefs.getInstance().getString("AdID"));
            JO.put("UC6LZA2", Build.MODEL);
            JO.put("XBF7HW", Build.VERSION.RELEASE);
            JO.put("JH2TPG3", C_Prefs.getInstance().getString("AppVersion"));
            JO.put("CL7KKO5", C_Prefs.getInstance().getInt("totalOpen"));
            JO.put("WG1XSC7", C_Prefs.getInstance().getInt("todayOpen"));
            JO.put("ZZ5GAG6", C_Constant.getAndroidId(activity));
            // Kept in a local so the body field and the call's second argument always carry the
            // same number.
            int RandomId = C_Constant.getRandomNumber();
            JO.put("PF7WVD6", RandomId);

            Call<C_ApiResponse> call = C_RetrofitClass.getRetrofit().create(C_InterFaceData.class).getTaskInfo(C_Prefs.getInstance().getString("userToken"), String.valueOf(RandomId), JO.toString());
            call.enqueue(new ResponseCallback(this));
        } catch (Exception e) {
            C_Constant.dismissProgressDialog();
            e.printStackTrace();
        }
    }

    void onRequestFinishGetTaskData(Activity activity, C_ApiResponse body) {
        try {
            // Closed first, before decrypting, so a failed decrypt or parse still leaves no dialog
            // on screen.
            C_Constant.dismissProgressDialog();
            C_TaskInfoResponseModel apiResponsePOJO = new Gson().fromJson(new String(C_AES_Cipher.decrypt(body.getEncrypt())), C_TaskInfoResponseModel.class);
            // Status "5" logs the user out
            if (apiResponsePOJO.getStatus().equals("5")) {
                C_Constant.logoutUser(activity);
            } else {

                if (!C_Constant.isNullOrEmpty(apiResponsePOJO.getUserToken())){
                    C_Prefs.getInstance().putString("userToken", apiResponsePOJO.getUserToken());
                }

                // A status "1" reply on a screen of another type is dropped. Any status other than
                // "0", "1", "2" or "5" shows nothing, but a new token and an in-app event are
                // still applied.
                if (apiResponsePOJO.getStatus().equals("1")) {
                    if (activity instanceof C_TaskDetailActivity) {
                        ((C_TaskDetailActivity) activity).showTaskInfo(apiResponsePOJO);
                    }
                } else if (apiResponsePOJO.getStatus().equals("0")) {
                    C_Constant.showAlertDialog(activity, activity.getResources().getString(R.string.app_name), apiResponsePOJO.getMessage(), false);
                } else if (apiResponsePOJO.getStatus().equals("2")) {
                    C_Constant.showAlertDialog(activity, activity.getResources().getString(R.string.app_name), apiResponsePOJO.getMessage(), false);
                }

                if (!C_Constant.isNullOrEmpty(apiResponsePOJO.getTigerInApp())){
                    FirebaseInAppMessaging.getInstance().triggerEvent(apiResponsePOJO.getTigerInApp());
                }
            }
        } catch (Exception e) {
            // Errors here are only printed, so a bad reply leaves the screen unchanged with no
            // alert.
            e.printStackTrace();
        }
    }

    static class ResponseCallback implements Callback<C_ApiResponse> {
        public final C_TaskInfoAsync async;

        public ResponseCallback(C_TaskInfoAsync async) {
            this.async = async;
        }

        @Override
        public final void onResponse(Call<C_ApiResponse> call, Response<C_ApiResponse> response) {

            // Retrofit gives a null body for non-2xx replies, so an HTTP error makes the handler
            // throw after it has closed the dialog.
            this.async.onRequestFinishGetTaskData(this.async.activity, response.body());
        }

        @Override
        public final void onFailure(Call<C_ApiResponse> call, Throwable t) {
            // A failed call only closes the dialog and shows no message, unlike the scan-and-pay
            // request.
            C_Constant.dismissProgressDialog();
        }
    }
}
