package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;
import android.os.Build;

import app.garvoro.earnings.highrewards.Models.C_ApiResponse;
import app.garvoro.earnings.highrewards.Utils.C_AES_Cipher;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Loads referral screen data; the request starts in the constructor.
 */
public class C_ReferScreenAsync {
    public final Activity activity;
    public final C_AES_Cipher cipher;

    public C_ReferScreenAsync(final Activity activity) {
        this.activity = activity;
        this.cipher = new C_AES_Cipher();
        try {
            // The dialog is shown first; the catch below and the callback both dismiss it.
            C_Constant.showProgressDialog(activity);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("OA3ADC5", C_Prefs.getInstance().getString("userId"));
            jsonObject.put("45RFDSF", C_Prefs.getInstance().getString("userToken"));
            jsonObject.put("GK4XWH6", C_Constant.getAndroidId(activity));
            jsonObject.put("CW1PQJ0", C_Prefs.getInstance().getString("AdID"));
            jsonObject.put("JE6CLQ3", Build.MODEL);
            jsonObject.put("BNVBN", Build.VERSION.RELEASE);
            jsonObject.put("RP7MSV5", C_Prefs.getInstance().getString("AppVersion"));
            jsonObject.put("DE6ZIL6", C_Prefs.getInstance().getInt("totalOpen"));
            jsonObject.put("LI8ZKX4", C_Prefs.getInstance().getInt("todayOpen"));
            // The same random id goes in the body and as a call argument.
            int randomId = C_Constant.getRandomNumber();
            jsonObject.put("JK2HHI5", randomId);
            // Here the body is sent as plain JSON text, not encrypted, while the reply is still
            // decrypted in the callback.
            Call<C_ApiResponse> call = C_RetrofitClass.getRetrofit().create(C_InterFaceData.class).getReferScreenData(C_Prefs.getInstance().getString("userToken"), String.valueOf(randomId), jsonObject.toString());
            // The callback reads the activity through this owner.
            call.enqueue(new C_ReferScreenAsync$1(this));
        } catch (Exception e) {
            C_Constant.dismissProgressDialog();
            e.printStackTrace();
        }
    }
}
