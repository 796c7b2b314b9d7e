/*
 * Sends one request that validates a UPI ID for the scan screen and hands the decoded reply back
 * to it. The constructor does all the work: it opens a progress dialog, builds a JSON body from
 * the given ID plus stored session and device values, encrypts it and enqueues the call. The
 * callback decrypts the reply into a C_GiveawayModel. It logs the user out on status "5";
 * otherwise it stores any new token, passes the model to C_ScanActivity and fires an optional
 * in-app event.
 */
package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;
import android.os.Build;

import app.garvoro.earnings.highrewards.Activitys.C_ScanActivity;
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

public class C_ValidateUpiAsync {

    public final Activity activity;
    public final C_AES_Cipher cipher;

    /**
     * Typed as C_ScanActivity because the reply is later cast back to that class, while the field
     * keeps it as a plain Activity.
     */
    public C_ValidateUpiAsync(C_ScanActivity activity, String upi) {

        this.activity = activity;
        cipher = new C_AES_Cipher();

        try {
            C_Constant.showProgressDialog(activity);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FDTYTYT", upi);
            jsonObject.put("GHDHGF", C_Prefs.getInstance().getString("userId"));
            jsonObject.put("ASDASD", C_Prefs.getInstance().getString("userToken"));
            jsonObject.put("ASDWE12S", C_Prefs.getInstance().getString("AdID"));
            jsonObject.put("BNMBYHBT", Build.MODEL);
            jsonObject.put("WERET", Build.VERSION.RELEASE);
            jsonObject.put("FNCMYO", C_Prefs.getInstance().getString("AppVersion"));
            jsonObject.put("ASAWADS", C_Prefs.getInstance().getInt("totalOpen"));
            jsonObject.put("EDGDF", C_Prefs.getInstance().getInt("todayOpen"));
            jsonObject.put("SXDCERGT", C_Constant.getAndroidId(activity));

            // The same random number goes into the body and is also passed as a string argument of
            // the call, so both carry one value per request.
            int random = C_Constant.getRandomNumber();
            jsonObject.put("RANDOM", random);
            // The JSON text is encrypted and then encoded to a string before sending, while the
            // stored token travels as its own plain argument.
            final Call<C_ApiResponse> call = C_RetrofitClass.getRetrofit().create(C_InterFaceData.class).validateUpiId(C_Prefs.getInstance().getString("userToken"), String.valueOf(random), cipher.encodeToString(cipher.encrypt(jsonObject.toString())));
            call.enqueue(new Callback<C_ApiResponse>() {
                @Override
                public void onResponse(Call<C_ApiResponse> call, Response<C_ApiResponse> response) {

                    C_ApiResponse apiResponse = response.body();
                    try {
                        C_Constant.dismissProgressDialog();

                        Gson gson = new Gson();

                        // A null body or a field that fails to decrypt or parse throws here and
                        // lands in the catch below, after the dialog is already closed.
                        C_GiveawayModel giveawayModel = gson.fromJson(new String(cipher.decrypt(apiResponse.getEncrypt())), C_GiveawayModel.class);

                        // Status "5" ends the session and skips every other step; any other status
                        // is passed to the activity as it is.
                        final boolean isTokenExpired = giveawayModel.getStatus().equals("5");
                        if (isTokenExpired) {
                            C_Constant.logoutUser(activity);
                        } else {

                            // A non-empty token in the reply replaces the stored one, so the next
                            // request reads it from prefs for both the argument and the body.
                            if (!C_Constant.isNullOrEmpty(giveawayModel.getUserToken())) {
                                C_Prefs.getInstance().putString("userToken", giveawayModel.getUserToken());
                            }

                            ((C_ScanActivity) activity).showValidateUpiResponse(giveawayModel);

                            if (!C_Constant.isNullOrEmpty(giveawayModel.getTigerInApp())) {
                                FirebaseInAppMessaging.getInstance().triggerEvent(giveawayModel.getTigerInApp());
                            }
                        }

                    } catch (Exception e) {
                        // Errors here are only printed; no alert is shown.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<C_ApiResponse> call, Throwable t) {
                    C_Constant.dismissProgressDialog();
                    // A cancelled call closes the dialog silently; any other failure shows the
                    // timeout alert.
                    if (!call.isCanceled()) {
                        C_Constant.showAlertDialog(activity, activity.getString(R.string.msg_app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {
            // Reached if building or enqueuing the request throws, when no callback will run, so
            // the dialog is closed here.
            e.printStackTrace();
            C_Constant.dismissProgressDialog();
        }

    }

}
