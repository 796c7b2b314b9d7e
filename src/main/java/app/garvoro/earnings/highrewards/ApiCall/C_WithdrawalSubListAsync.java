/*
 * Fetches the withdrawal sub-types for C_WithdrawSubTypeActivity, sending the caller's isManual
 * string as the first body field. The constructor opens a progress dialog, builds a plain JSON
 * body from stored session and device values, and enqueues the call. The callback decrypts the
 * reply into a C_WithDrawalSubListModel. It logs out on status "5", shows the list on "1", shows
 * the server message on "0" or "2", and fires an optional in-app event. A parse error is routed
 * into onFailure, so the user sees the same alert as for a network failure.
 */
package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;
import android.os.Build;

import app.garvoro.earnings.highrewards.Activitys.C_WithdrawSubTypeActivity;
import app.garvoro.earnings.highrewards.Models.C_ApiResponse;
import app.garvoro.earnings.highrewards.Models.C_WithDrawalSubListModel;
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

public class C_WithdrawalSubListAsync {

    public final Activity activity;
    public final C_AES_Cipher cipher;

    /**
     * isManual is sent as given; the list only appears if ac is a C_WithdrawSubTypeActivity.
     */
    public C_WithdrawalSubListAsync(Activity ac, String isManual) {
        this.activity = ac;
        cipher = new C_AES_Cipher();

        try {
            C_Constant.showProgressDialog(activity);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UU4GHP2", isManual);
            jsonObject.put("AJ0WLU6", C_Prefs.getInstance().getString("userId"));
            jsonObject.put("FGDFGFDS", C_Prefs.getInstance().getString("userToken"));
            jsonObject.put("DO0FCE2", C_Constant.getAndroidId(activity));
            jsonObject.put("GFJFGJ", C_Prefs.getInstance().getString("AdID"));
            jsonObject.put("VB5346", Build.MODEL);
            jsonObject.put("DFTWE4", Build.VERSION.RELEASE);
            jsonObject.put("G434T4", C_Prefs.getInstance().getString("AppVersion"));
            jsonObject.put("GG657", C_Prefs.getInstance().getInt("totalOpen"));
            jsonObject.put("G53455Y", C_Prefs.getInstance().getInt("todayOpen"));
            jsonObject.put("GH5475", C_Constant.isInstalledFromStore(activity));
            // The random number is written into the body and passed again as a string argument of
            // the call, so both hold the same value.
            int random = C_Constant.getRandomNumber();
            jsonObject.put("MR2OUE8", random);
            // The body is sent as plain JSON text and the stored token as its own argument; only
            // the reply is decrypted.
            final Call<C_ApiResponse> call = C_RetrofitClass.getRetrofit().create(C_InterFaceData.class).getWithdrawalSubType(C_Prefs.getInstance().getString("userToken"), String.valueOf(random), jsonObject.toString());
            call.enqueue(new Callback<C_ApiResponse>() {
                @Override
                public void onResponse(Call<C_ApiResponse> call, Response<C_ApiResponse> response) {

                    C_ApiResponse apiResponse = response.body();
                    try {
                        // Closed before parsing, so a reply that fails to decrypt or parse still
                        // leaves no dialog open. The catch below shows the failure alert.
                        C_Constant.dismissProgressDialog();
                        Gson gson = new Gson();

                        C_WithDrawalSubListModel model = gson.fromJson(new String(cipher.decrypt(apiResponse.getEncrypt())), C_WithDrawalSubListModel.class);


                        // Status "5" logs out and skips every later step, including token storage
                        // and the in-app event.
                        final boolean isTokenExpired = model.getStatus().equals("5");
                        if (isTokenExpired) {
                            C_Constant.logoutUser(activity);
                        } else {

                            // A non-empty token from the reply replaces the stored one, so the
                            // next request built from prefs uses it.
                            if (!C_Constant.isNullOrEmpty(model.getUserToken())) {
                                C_Prefs.getInstance().putString("userToken", model.getUserToken());
                            }

                            // Status "1" shows the list only for a C_WithdrawSubTypeActivity;
                            // statuses other than "0", "1", "2" and "5" show nothing.
                            if (model.getStatus().equals("1")) {
                                if (activity instanceof C_WithdrawSubTypeActivity) {

                                    ((C_WithdrawSubTypeActivity) activity).showSubTypeResponse(model);

                                }
                            } else if (model.getStatus().equals("0")) {

                                C_Constant.showAlertDialog(activity, activity.getString(R.string.msg_app_name), model.getMessage(), false);

                            } else if (model.getStatus().equals("2")) {

                                // Same alert as for status "0"; the two codes are not told apart
                                // here.
                                C_Constant.showAlertDialog(activity, activity.getString(R.string.msg_app_name), model.getMessage(), false);

                            }

                            // The event name comes from the reply and fires after any status other
                            // than "5".
                            if (!C_Constant.isNullOrEmpty(model.getTigerInApp())) {
                                FirebaseInAppMessaging.getInstance().triggerEvent(model.getTigerInApp());
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Passing the same call reuses onFailure, so a decrypt or parse error
                        // shows the timeout alert unless the call was cancelled; onFailure also
                        // closes the dialog again.
                        onFailure(call, e);
                    }
                }

                @Override
                public void onFailure(Call<C_ApiResponse> call, Throwable t) {
                    C_Constant.dismissProgressDialog();
                    // A cancelled call skips the alert and only closes the dialog.
                    if (!call.isCanceled()) {
                        C_Constant.showAlertDialog(activity, activity.getString(R.string.msg_app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {
            // Covers failures while building or enqueuing the request, when no callback will run
            // to close the dialog; no alert is shown here.
            e.printStackTrace();
            C_Constant.dismissProgressDialog();
        }

    }

}
