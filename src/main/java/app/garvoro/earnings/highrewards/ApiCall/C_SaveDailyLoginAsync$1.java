package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.garvoro.earnings.highrewards.Activitys.C_DailyLoginActivity;
import app.garvoro.earnings.highrewards.Models.C_ApiResponse;
import app.garvoro.earnings.highrewards.Models.C_EverydayBonusDataModel;
import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply to the daily login save. The stored activity is used for the failure alert,
 * while onResponse goes through the owning request.
 */
class C_SaveDailyLoginAsync$1 implements Callback<C_ApiResponse> {

        public final C_SaveDailyLoginAsync async;
        public final Activity activity;

        public C_SaveDailyLoginAsync$1(C_SaveDailyLoginAsync async, C_DailyLoginActivity activity) {
            this.async = async;
            this.activity = activity;
        }

        @Override
        public final void onResponse(@NonNull Call<C_ApiResponse> call, @NonNull Response<C_ApiResponse> response) {
            // This is null for a non-success HTTP reply. The NullPointerException that follows is
            // caught, and the catch shows the failure alert.
            C_ApiResponse value = response.body();
            C_SaveDailyLoginAsync async = this.async;
            try {
                // Dismissed before decrypting, so a bad payload still clears the spinner.
                C_Constant.dismissProgressDialog();
                Gson gson = new Gson();
                C_EverydayBonusDataModel listModel = gson.fromJson(new String(async.cipher.decrypt(value.getEncrypt())), C_EverydayBonusDataModel.class);
                // Status "5" logs the user out and returns before any token is stored or any
                // dialog is shown.
                if (listModel.getStatus().equals("5")) {
                    C_Constant.logoutUser(async.activity);
                    return;
                }

                if (!C_Constant.isNullOrEmpty(listModel.getUserToken())) {
                    C_Prefs.getInstance().putString("userToken", listModel.getUserToken());
                }

                // The cast holds because the request only accepts a C_DailyLoginActivity. Statuses
                // other than "0" to "3" show no dialog.
                if (listModel.getStatus().equals("1") || listModel.getStatus().equals("2") || listModel.getStatus().equals("3")) {
                    ((C_DailyLoginActivity) async.activity).showResultDialog(listModel);
                } else if (listModel.getStatus().equals("0"))
                    ((C_DailyLoginActivity) async.activity).showMessageDialog("15-Days Streak", listModel.getMessage());

                // Fires for every status except "5", including statuses that show no dialog.
                if (!C_Constant.isNullOrEmpty(listModel.getTigerInApp())) {
                    FirebaseInAppMessaging.getInstance().triggerEvent(listModel.getTigerInApp());
                }
            } catch (Exception e) {
                e.printStackTrace();
                onFailure(call, e);
            }
        }

        @Override
        public final void onFailure(@NonNull Call<C_ApiResponse> call, @NonNull Throwable t) {
            C_Constant.dismissProgressDialog();
            // A cancelled call only closes the spinner. Other failures also show the alert.
            if (!call.isCanceled()) {
                C_Constant.showAlertDialog(activity, activity.getString(R.string.oops), "Oops! This service is taking too much time to respond. please check your internet connection & try again." , false);
            }
        }
    }
