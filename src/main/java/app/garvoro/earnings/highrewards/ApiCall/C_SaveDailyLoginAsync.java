package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;
import android.os.Build;

import app.garvoro.earnings.highrewards.Activitys.C_DailyLoginActivity;
import app.garvoro.earnings.highrewards.Utils.C_AES_Cipher;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import org.json.JSONObject;

/**
 * Sends the daily login result for the current user. All the work happens in the constructor, so
 * creating an instance sends the request.
 */
public class C_SaveDailyLoginAsync {

    public final Activity activity;
    public final C_AES_Cipher cipher;

    public C_SaveDailyLoginAsync(C_DailyLoginActivity activity, String status, String eventName) {
        this.activity = activity;
        cipher = new C_AES_Cipher();
        try {
            // Shown before any step that can throw, so the catch below must dismiss it or it stays
            // on screen.
            C_Constant.showProgressDialog(activity);
            JSONObject object1 = new JSONObject();
            object1.put("GEER65Y", C_Prefs.getInstance().getString("userId"));
            object1.put("H54YEGT", C_Prefs.getInstance().getString("userToken"));
            object1.put("Y5465", status);
            object1.put("H546Y745Y", eventName);
            object1.put("TYH45RT", C_Prefs.getInstance().getString("AdID"));
            object1.put("WERTV", C_Prefs.getInstance().getInt("totalOpen"));
            object1.put("YHUOOP", C_Prefs.getInstance().getInt("todayOpen"));
            object1.put("Y647YTHY", C_Prefs.getInstance().getString("AppVersion"));
            object1.put("6Y6567Y", Build.MODEL);
            object1.put("546TGH", Build.VERSION.RELEASE);
            object1.put("TYYTRY", C_Constant.getAndroidId(activity));
            // The same salt goes inside the encrypted body and as the plain second argument, so
            // the two must hold one value.
            int saltKey = C_Constant.getRandomNumber();
            object1.put("T54R6546", saltKey);
            C_InterFaceData apiInterface = C_RetrofitClass.getRetrofit().create(C_InterFaceData.class);
            apiInterface.saveDailyBonus(
                    C_Prefs.getInstance().getString("userToken"),
                    String.valueOf(saltKey),
                    C_AES_Cipher.encodeToString(C_AES_Cipher.encrypt(object1.toString()))).enqueue(new C_SaveDailyLoginAsync$1(this, activity));
        } catch (Exception e) {
            e.printStackTrace();
            C_Constant.dismissProgressDialog();
        }
    }
}
