/*
 * Refreshes the user's point balance. The constructor builds a JSON body of session and device
 * values, encrypts and encodes it, and queues a POST through C_InterFaceData.getWalletBalance. The
 * callback decrypts the reply into C_MainResponsModel. Status "5" logs the user out. Otherwise, a
 * non-empty earning point value is stored under "EarnedPoints", and updateBalance or
 * setWalletBalance is called if the activity is a C_MainActivity or a C_RewardActivity. Unlike the
 * ticket request, no progress dialog is shown and errors while reading the reply are only logged.
 */
package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;
import android.os.Build;

import app.garvoro.earnings.highrewards.Activitys.C_MainActivity;
import app.garvoro.earnings.highrewards.Activitys.C_RewardActivity;
import app.garvoro.earnings.highrewards.Models.C_ApiResponse;
import app.garvoro.earnings.highrewards.Models.C_MainResponsModel;
import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_AES_Cipher;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class C_GetWalletPointAsync {
    public final Activity activity;
    public final C_AES_Cipher cipher;

    public C_GetWalletPointAsync(Activity activity) {
        this.activity = activity;
        this.cipher = new C_AES_Cipher();
        try {
            JSONObject object = new JSONObject();
            object.put("GHDFGDG", C_Prefs.getInstance().getString("userId"));
            object.put("JE3SHI8", C_Prefs.getInstance().getString("userToken"));
            // This body carries the stored FCM registration id and the store-install check, which
            // the ticket request does not send.
            object.put("ME3IZC4", C_Prefs.getInstance().getString("FCMregId"));
            object.put("CI0RZX7", C_Prefs.getInstance().getString("AdID"));
            object.put("GR4RAE5", Build.MODEL);
            object.put("CD9ARZ9", Build.VERSION.RELEASE);
            object.put("US9NDJ5", C_Prefs.getInstance().getString("AppVersion"));
            object.put("QW0CVW4", C_Prefs.getInstance().getInt("totalOpen"));
            object.put("MY3FPB2", C_Prefs.getInstance().getInt("todayOpen"));
            object.put("BG2ZMU5", C_Constant.isInstalledFromStore(activity));
            object.put("CH0SSQ5", C_Constant.getAndroidId(activity));
            // the same random number is sent in the body and as the "Secret" header
            int RandomNum = C_Constant.getRandomNumber();
            object.put("RANDOM", RandomNum);
            C_InterFaceData api = C_RetrofitClass.getRetrofit().create(C_InterFaceData.class);
            // The JSON text is encrypted and then made into a string by the cipher's
            // encodeToString before it is sent as the details field.
            Call<C_ApiResponse> call = api.getWalletBalance(C_Prefs.getInstance().getString("userToken"), String.valueOf(RandomNum), cipher.encodeToString(cipher.encrypt(object.toString())));
            call.enqueue(new Callback<C_ApiResponse>() {
                @Override
                public void onResponse(Call<C_ApiResponse> call, Response<C_ApiResponse> response) {
                    // If body() is null, the next line throws. The catch only logs it, so no alert
                    // appears and the stored balance stays unchanged.
                    C_ApiResponse apiResponses = response.body();
                    try {
                        Gson gson = new Gson();
                        C_MainResponsModel mdl = gson.fromJson(new String(cipher.decrypt(apiResponses.getEncrypt())), C_MainResponsModel.class);
                        // status "5": the user is logged out
                        if (mdl.getStatus().equals("5"))
                            C_Constant.logoutUser(activity);
                        else {
                            // A null or empty earning point leaves "EarnedPoints" as it was, and
                            // neither activity is called.
                            if (!C_Constant.isNullOrEmpty(mdl.getEarningPoint())) {
                                C_Prefs.getInstance().putString("EarnedPoints", mdl.getEarningPoint());
                                // The value is stored before the activity calls. An activity of
                                // neither type still gets the new stored value.
                                if (activity instanceof C_MainActivity)
                                    ((C_MainActivity) activity).updateBalance();
                                if (activity instanceof C_RewardActivity)
                                    ((C_RewardActivity) activity).setWalletBalance();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<C_ApiResponse> call, Throwable t) {
                    // A canceled call shows nothing. Any other failure shows the same timeout
                    // text, whatever the real cause was.
                    if (!call.isCanceled())
                        C_Constant.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                }
            });
        } catch (Exception e) {
            // An error while building or encrypting the body is only logged, and no request goes
            // out.
            e.printStackTrace();
        }
    }
}
