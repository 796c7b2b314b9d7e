package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;
import android.os.Build;

import app.garvoro.earnings.highrewards.Activitys.C_GiveawayActivity;
import app.garvoro.earnings.highrewards.Utils.C_AES_Cipher;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import org.json.JSONObject;

/**
 * Submits a giveaway redeem code. The request is built and queued in the constructor, and the
 * reply is handled by C_SaveGiveawayAsync$1.
 */
public class C_SaveGiveawayAsync {
    public final Activity activity;
    public final C_AES_Cipher cipher;

    public C_SaveGiveawayAsync(C_GiveawayActivity activity, String redeemCode) {
        this.activity = activity;
        cipher = new C_AES_Cipher();
        try {
            // Shown before anything that can throw. The catch dismisses it, because no callback
            // runs if queueing fails.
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
            // Sent both inside the encrypted body and as the plain second argument, so the two
            // must match.
            int saltKey = C_Constant.getRandomNumber();
            params.put("5R4R4R4CV", saltKey);
            C_InterFaceData apiInterface = C_RetrofitClass.getRetrofit().create(C_InterFaceData.class);
            apiInterface.getSaveGiveawayCode(C_Prefs.getInstance().getString("userToken"),
                    String.valueOf(saltKey),
                    C_AES_Cipher.encodeToString(C_AES_Cipher.encrypt(params.toString())))
                    .enqueue(new C_SaveGiveawayAsync$1(this));
        } catch (Exception e) {
            C_Constant.dismissProgressDialog();
            e.printStackTrace();
        }
    }
}
