/*
 * Sends a share-task request for one task id and, on status "1", passes the reply to
 * C_TaskDetailActivity.shareTask. Unlike the other requests, the body carries only userId,
 * userToken, taskId and RANDOM under plain keys, with no device fields. The body is still
 * encrypted and encoded, and it is sent with the stored token and the random number as separate
 * arguments. The reply is read as C_ReferResponseModel: "5" signs the user out, and any other
 * status shows the server message.
 */
package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;

import app.garvoro.earnings.highrewards.Activitys.C_TaskDetailActivity;
import app.garvoro.earnings.highrewards.Models.C_ApiResponse;
import app.garvoro.earnings.highrewards.Models.C_ReferResponseModel;
import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_AES_Cipher;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves that the user shares a share task (offer referral) and hands the server's share message to
 * the task detail screen.
 */
public class C_SaveShareTaskAsync {
    public final Activity activity;

    public C_SaveShareTaskAsync(Activity activity, String taskId) {
        this.activity = activity;
        try {
            C_Constant.showProgressDialog(activity);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", C_Prefs.getInstance().getString("userId"));
            jsonObject.put("userToken", C_Prefs.getInstance().getString("userToken"));
            jsonObject.put("taskId", taskId);
            int randomId = C_Constant.getRandomNumber();
            // The same number is passed again as the second call argument.
            jsonObject.put("RANDOM", randomId);
            Call<C_ApiResponse> call = C_RetrofitClass.getRetrofit().create(C_InterFaceData.class).getSaveShareTask(C_Prefs.getInstance().getString("userToken"), String.valueOf(randomId), C_AES_Cipher.encodeToString(C_AES_Cipher.encrypt(jsonObject.toString())));
            call.enqueue(new Callback<C_ApiResponse>() {
                @Override
                public void onResponse(Call<C_ApiResponse> call, Response<C_ApiResponse> response) {
                    try {
                        C_Constant.dismissProgressDialog();
                        C_ReferResponseModel model = new Gson().fromJson(new String(C_AES_Cipher.decrypt(response.body().getEncrypt())), C_ReferResponseModel.class);
                        if (model.getStatus().equals("5")) {
                            C_Constant.logoutUser(activity);
                            return;
                        }
                        // Stored before the status branch, so it is kept even when the share
                        // fails.
                        if (!C_Constant.isNullOrEmpty(model.getUserToken())) {
                            C_Prefs.getInstance().putString("userToken", model.getUserToken());
                        }
                        // The caller must be C_TaskDetailActivity, because the activity is cast to
                        // it without a check.
                        if (model.getStatus().equals("1")) {
                            ((C_TaskDetailActivity) activity).shareTask(model);
                        } else {
                            C_Constant.showAlertDialog(activity, activity.getString(R.string.app_name), model.getMessage(), false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<C_ApiResponse> call, Throwable t) {
                    // A network failure only closes the progress dialog; no message is shown,
                    // whether or not the call was canceled.
                    C_Constant.dismissProgressDialog();
                }
            });
        } catch (Exception e) {
            // If building the request throws, nothing is sent and the dialog is closed.
            e.printStackTrace();
            C_Constant.dismissProgressDialog();
        }
    }
}
