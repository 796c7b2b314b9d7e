/*
 * Requests one page of the task list and hands the decrypted reply to the task list screen. The
 * constructor builds a JSON body from the page, filter, stored user data and device details and
 * enqueues it as plain text. onRequestFinishGetTaskList decrypts the reply, refreshes the stored
 * token and earned points, and saves the whole parsed reply under "RewardData". On a network
 * failure the dialog closes at once. When a reply arrives, DismissProgressRunnable closes it 1500
 * ms later.
 */
package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;

import app.garvoro.earnings.highrewards.Activitys.C_TaskListActivity;
import app.garvoro.earnings.highrewards.Models.C_ApiResponse;
import app.garvoro.earnings.highrewards.Models.C_TaskListModel;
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
 * Loads one page of the task list for a filter ("0" all, "1" high point) as soon as it is
 * constructed. A progress dialog stays up until the reply is handled.
 */
public class C_TaskScreenAsync {

    public final Activity activity;
    public final C_AES_Cipher cipher = new C_AES_Cipher();

    /**
     * mTaskType and mPage go into the body as strings; only a C_TaskListActivity receives the
     * parsed list.
     */
    public C_TaskScreenAsync(Activity activity, String mTaskType, String mPage) {
        this.activity = activity;
        try {
            C_Constant.showProgressDialog(activity);
            JSONObject JO = new JSONObject();
            JO.put("PW9GDY0", C_Prefs.getInstance().getString("userId"));
            JO.put("45RFDSF", C_Prefs.getInstance().getString("userToken"));
            JO.put("YS6QPG6", mPage);
            JO.put("FM7JPS8", mTaskType);
            JO.put("PI8QWX7", C_Constant.getAndroidId(activity));
            JO.put("CN3AIB0", C_Prefs.getInstance().getString("AdID"));
            JO.put("OY5BOS2", Build.MODEL);
            JO.put("BNVBN", Build.VERSION.RELEASE);
            JO.put("SP0CZH5", C_Prefs.getInstance().getString("AppVersion"));
            JO.put("WN8LDV4", C_Prefs.getInstance().getInt("totalOpen"));
            JO.put("FO9SSX3", C_Prefs.getInstance().getInt("todayOpen"));
            // Kept in a local so the body field and the call's second argument always carry the
            // same number.
            int RandomId = C_Constant.getRandomNumber();
            JO.put("RANDOM", RandomId);

            Call<C_ApiResponse> call = C_RetrofitClass.getRetrofit().create(C_InterFaceData.class).getTaskScreenData(C_Prefs.getInstance().getString("userToken"), String.valueOf(RandomId), JO.toString());
            call.enqueue(new ResponseCallback(this));
        } catch (Exception e) {
            C_Constant.dismissProgressDialog();
            e.printStackTrace();
        }
    }

    void onRequestFinishGetTaskList(Activity activity, C_ApiResponse body) {
        try {
            // Keep the progress dialog up a little longer before closing it
            new Handler().postDelayed(new DismissProgressRunnable(), 1500L);
            C_TaskListModel apiResponsePOJO = new Gson().fromJson(new String(C_AES_Cipher.decrypt(body.getEncrypt())), C_TaskListModel.class);
            // Status "5" logs the user out
            if (apiResponsePOJO.getStatus().equals("5")) {
                C_Constant.logoutUser(activity);
            } else {

                if (!C_Constant.isNullOrEmpty(apiResponsePOJO.getUserToken())){
                    C_Prefs.getInstance().putString("userToken", apiResponsePOJO.getUserToken());
                }
                // Written only when present, so a reply without points keeps the value stored
                // earlier.
                if (!C_Constant.isNullOrEmpty(apiResponsePOJO.getEarningPoint())){
                    C_Prefs.getInstance().putString("EarnedPoints", apiResponsePOJO.getEarningPoint());
                }
                // Statuses "1" and "2" both pass the reply to the list screen, which must tell
                // them apart itself; only "0" shows the server message.
                if (apiResponsePOJO.getStatus().equals("1")) {
                    if (activity instanceof C_TaskListActivity) {
                        ((C_TaskListActivity) activity).showTaskList(apiResponsePOJO);
                    }
                } else if (apiResponsePOJO.getStatus().equals("0")) {
                    C_Constant.showAlertDialog(activity, activity.getString(R.string.app_name), apiResponsePOJO.getMessage(), false);
                } else if (apiResponsePOJO.getStatus().equals("2")) {
                    if (activity instanceof C_TaskListActivity) {
                        ((C_TaskListActivity) activity).showTaskList(apiResponsePOJO);
                    }
                }

                // Stored for every status except "5", including "0", as Gson text of the parsed
                // model, so it can be read back into C_TaskListModel with Gson.
                Gson gson = new Gson();
                String json = gson.toJson(apiResponsePOJO);
                C_Prefs.getInstance().putString("RewardData", json);

                if (!C_Constant.isNullOrEmpty(apiResponsePOJO.getTigerInApp())){
                    FirebaseInAppMessaging.getInstance().triggerEvent(apiResponsePOJO.getTigerInApp());
                }
            }
        } catch (Exception e) {
            // Only printed; the delayed dismiss posted above still closes the dialog.
            e.printStackTrace();
        }
    }

    static class ResponseCallback implements Callback<C_ApiResponse> {
        public final C_TaskScreenAsync async;

        public ResponseCallback(C_TaskScreenAsync async) {
            this.async = async;
        }

        @Override
        public final void onResponse(Call<C_ApiResponse> call, Response<C_ApiResponse> response) {

            this.async.onRequestFinishGetTaskList(this.async.activity, response.body());
        }

        @Override
        public final void onFailure(Call<C_ApiResponse> call, Throwable t) {
            // Closed at once here, without the delay used after a reply.
            C_Constant.dismissProgressDialog();
        }
    }

    /**
     * Holds no reference to the activity or the dialog; when it runs, it closes the dialog through
     * C_Constant.
     */
    static class DismissProgressRunnable implements Runnable {
        public DismissProgressRunnable() {
        }

        @Override
        public final void run() { C_Constant.dismissProgressDialog();
        }
    }
}
