/*
 * Posts a giveaway redeem code with the stored user id and token, ad ID, device details, open
 * counters, the isInstalledFromStore result and a random salt as an encrypted JSON payload. The
 * server's verdict is then shown on the giveaway screen. The cipher created in the constructor is
 * kept so the callback can decrypt the reply into C_GiveawayModel. A parsed reply can log the user
 * out, refresh the stored token, open the result dialog and fire an in-app messaging event. A
 * network failure only closes the progress dialog.
 */
package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.NonNull;

import app.garvoro.earnings.highrewards.Activitys.C_GiveawayActivity;
import app.garvoro.earnings.highrewards.Models.C_ApiResponse;
import app.garvoro.earnings.highrewards.Models.C_GiveawayModel;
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
 * Submits a giveaway redeem code. The request is built and queued in the constructor, and the
 * reply is handled by ResponseCallback.
 */
public class C_SaveGiveawayAsync {
    public final Activity activity;
    public final C_AES_Cipher cipher;

    public C_SaveGiveawayAsync(C_GiveawayActivity activity, String redeemCode) {
        this.activity = activity;
        cipher = new C_AES_Cipher();
        try {
            C_Constant.showProgressDialog(activity);
            JSONObject params = new JSONObject();
            params.put("65YTGF", redeemCode);
            params.put("87UJYHG", C_Prefs.getInstance().getString("userId"));
            params.put("5FGDFDF", C_Prefs.getInstance().getString("userToken"));
            params.put("45645TR", C_Prefs.getInstance().getString("AdID"));
            params.put("ETER", Build.MODEL);
            params.put("56RETGDF", Build.VERSION.RELEASE);
            params.put("SDFSFSDF", C_Prefs.getInstance().getString("AppVersion"));
            params.put("67TFTGF", C_Prefs.getInstance().getInt("totalOpen"));
            params.put("DFG544", C_Prefs.getInstance().getInt("todayOpen"));
            params.put("FGHFGHT", C_Constant.isInstalledFromStore(activity));
            params.put("GHFERFG", C_Constant.getAndroidId(activity));
            // Drawn fresh for each request and sent both inside the encrypted JSON and in plain
            // form as the call's second argument.
            int saltKey = C_Constant.getRandomNumber();
            params.put("5R4R4R4CV", saltKey);
            C_InterFaceData apiInterface = C_RetrofitClass.getRetrofit().create(C_InterFaceData.class);
            apiInterface.getSaveGiveawayCode(C_Prefs.getInstance().getString("userToken"),
                    String.valueOf(saltKey),
                    C_AES_Cipher.encodeToString(C_AES_Cipher.encrypt(params.toString())))
                    .enqueue(new ResponseCallback(this));
        } catch (Exception e) {
            // Reached only before enqueue, so no callback will come to close the dialog opened
            // above.
            C_Constant.dismissProgressDialog();
            e.printStackTrace();
        }
    }

    static class ResponseCallback implements Callback<C_ApiResponse> {

        public final C_SaveGiveawayAsync async;

        public ResponseCallback(C_SaveGiveawayAsync async) {
            this.async = async;
        }

        @Override
        public final void onResponse(@NonNull Call<C_ApiResponse> call, @NonNull Response<C_ApiResponse> response) {
            C_ApiResponse value = response.body();
            try {
                C_Constant.dismissProgressDialog();
                Gson gson = new Gson();
                // A null body from a non-success reply throws here, after the dialog is already
                // closed; the catch only prints it, so the user sees no message.
                C_GiveawayModel listModel = gson.fromJson(new String(async.cipher.decrypt(value.getEncrypt())), C_GiveawayModel.class);
                // Status "5" logs out and skips the token update, the result dialog and the in-app
                // trigger.
                if (listModel.getStatus().equals("5")) {
                    C_Constant.logoutUser(async.activity);
                    return;
                }

                // An empty or missing token in the reply keeps the stored one.
                if (!C_Constant.isNullOrEmpty(listModel.getUserToken())) {
                    C_Prefs.getInstance().putString("userToken", listModel.getUserToken());
                }

                // With the non-null activity the constructor requires, this check passes, so every
                // status other than "5" opens the result dialog.
                if (async.activity instanceof C_GiveawayActivity) {
                    ((C_GiveawayActivity) async.activity).showResultDialog(listModel);
                }

                if (!C_Constant.isNullOrEmpty(listModel.getTigerInApp())) {
                    FirebaseInAppMessaging.getInstance().triggerEvent(listModel.getTigerInApp());
                }
            } catch (Exception e) {
                // Errors are only printed here, unlike the daily login call, which routes them to
                // an alert through onFailure.
                e.printStackTrace();
            }
        }

        @Override
        public final void onFailure(@NonNull Call<C_ApiResponse> call, @NonNull Throwable t) {
            // Network errors and cancelled calls alike only close the dialog, with no alert.
            C_Constant.dismissProgressDialog();
        }
    }
}
