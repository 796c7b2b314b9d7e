/*
 * Fetches the list of withdrawal types and shows it on C_WithdrawListActivity. The constructor
 * opens a progress dialog, builds a JSON body from stored session values, device details and the
 * store-install flag, and enqueues the call with that body as plain JSON text. The callback
 * decrypts the reply into a C_WithdrawTypeResponseModel and branches on its status: "5" logs out,
 * "1" fills the list, "0" and "2" show the server message, and any other status shows nothing.
 */
package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;
import android.os.Build;

import app.garvoro.earnings.highrewards.Activitys.C_WithdrawListActivity;
import app.garvoro.earnings.highrewards.Models.C_ApiResponse;
import app.garvoro.earnings.highrewards.Models.C_WithdrawTypeResponseModel;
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

public class C_WithDrawScreenAsync {

    public final Activity activity;
    public final C_AES_Cipher cipher;

    /**
     * Takes any Activity, but the list is only shown when it is a C_WithdrawListActivity; for
     * other activities a status "1" reply only updates the token and the event.
     */
    public C_WithDrawScreenAsync(Activity ac) {

        this.activity = ac;
        cipher = new C_AES_Cipher();

        try {
            C_Constant.showProgressDialog(activity);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SY2MAN7", C_Prefs.getInstance().getString("userId"));
            jsonObject.put("RX0PVQ7", C_Prefs.getInstance().getString("userToken"));
            jsonObject.put("OY0DNA6", C_Constant.getAndroidId(activity));
            jsonObject.put("HZ2GBP6", C_Prefs.getInstance().getString("AdID"));
            jsonObject.put("YK5HEJ7", Build.MODEL);
            jsonObject.put("GM6DXP3", Build.VERSION.RELEASE);
            jsonObject.put("NT9MNX9", C_Prefs.getInstance().getString("AppVersion"));
            jsonObject.put("XF6UED5", C_Prefs.getInstance().getInt("totalOpen"));
            jsonObject.put("GJ7MFQ6", C_Prefs.getInstance().getInt("todayOpen"));
            jsonObject.put("LG6ZGT6", C_Constant.isInstalledFromStore(activity));
            // The Android ID is also put under an earlier key, so the body holds it twice.
            jsonObject.put("VHGFDTR", C_Constant.getAndroidId(activity));

            int random = C_Constant.getRandomNumber();
            // The random number is stored in the body and passed again as a string argument,
            // giving both the same value for one request.
            jsonObject.put("PT0GVO7", random);
            // The body goes out as the plain JSON string, while the reply is still decrypted
            // below.
            final Call<C_ApiResponse> call = C_RetrofitClass.getRetrofit().create(C_InterFaceData.class).getWithdrawalType(C_Prefs.getInstance().getString("userToken"), String.valueOf(random), jsonObject.toString());
            call.enqueue(new Callback<C_ApiResponse>() {
                @Override
                public void onResponse(Call<C_ApiResponse> call, Response<C_ApiResponse> response) {

                    C_ApiResponse apiResponse = response.body();
                    try {
                        C_Constant.dismissProgressDialog();
                        Gson gson = new Gson();

                        C_WithdrawTypeResponseModel c_WithdrawTypeResponseModel = gson.fromJson(new String(cipher.decrypt(apiResponse.getEncrypt())), C_WithdrawTypeResponseModel.class);

                        // Status "5" logs the user out and skips token storage, the status
                        // branches and the in-app event.
                        final boolean isTokenExpired = c_WithdrawTypeResponseModel.getStatus().equals("5");
                        if (isTokenExpired) {
                            C_Constant.logoutUser(activity);
                        } else {

                            // A non-empty returned token overwrites the stored one before anything
                            // is shown, so later requests use it.
                            if (!C_Constant.isNullOrEmpty(c_WithdrawTypeResponseModel.getUserToken())) {
                                C_Prefs.getInstance().putString("userToken", c_WithdrawTypeResponseModel.getUserToken());
                            }

                            if (c_WithdrawTypeResponseModel.getStatus().equals("1")) {
                                if (activity instanceof C_WithdrawListActivity) {

                                    ((C_WithdrawListActivity) activity).showResponse(c_WithdrawTypeResponseModel);

                                }
                            } else if (c_WithdrawTypeResponseModel.getStatus().equals("0")) {

                                // Statuses "0" and "2" are handled alike: the server's message is
                                // shown in an alert titled with the app name.
                                C_Constant.showAlertDialog(activity, activity.getString(R.string.msg_app_name), c_WithdrawTypeResponseModel.getMessage(), false);

                            } else if (c_WithdrawTypeResponseModel.getStatus().equals("2")) {

                                C_Constant.showAlertDialog(activity, activity.getString(R.string.msg_app_name), c_WithdrawTypeResponseModel.getMessage(), false);

                            }

                            // The event name comes from the reply and is triggered after the
                            // status handling for every status except "5".
                            if (!C_Constant.isNullOrEmpty(c_WithdrawTypeResponseModel.getTigerInApp())) {
                                FirebaseInAppMessaging.getInstance().triggerEvent(c_WithdrawTypeResponseModel.getTigerInApp());
                            }
                        }

                    } catch (Exception e) {
                        // A null body or a reply that fails to decrypt or parse ends here with
                        // only a printed trace.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<C_ApiResponse> call, Throwable t) {
                    // Failures only close the dialog; no alert is shown, whether the call was
                    // cancelled or not.
                    C_Constant.dismissProgressDialog();
                }
            });
        } catch (Exception e) {
            // Catches errors while building or enqueuing, when no callback will run to close the
            // dialog.
            e.printStackTrace();
            C_Constant.dismissProgressDialog();
        }

    }

}
