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
 * Loads reward screen data; the request starts in the constructor.
 */
public class C_RewardScreenAsync {
    public final Activity activity;
    public final C_AES_Cipher cipher;

    public C_RewardScreenAsync(final Activity activity) {
        this.activity = activity;
        this.cipher = new C_AES_Cipher();
        try {
            // The dialog is shown first; the catch below and the callback both dismiss it.
            C_Constant.showProgressDialog(activity);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("TY456", C_Prefs.getInstance().getString("userId"));
            jsonObject.put("45RFDSF", C_Prefs.getInstance().getString("userToken"));
            jsonObject.put("G54G4G", C_Constant.getAndroidId(activity));
            jsonObject.put("4674YRTH", C_Prefs.getInstance().getString("FCMregId"));
            jsonObject.put("54TG54R", C_Prefs.getInstance().getString("AdID"));
            jsonObject.put("G54GVREG", Build.MODEL);
            jsonObject.put("BNVBN", Build.VERSION.RELEASE);
            jsonObject.put("TG54GDGB", C_Prefs.getInstance().getString("AppVersion"));
            jsonObject.put("GRTGR", C_Prefs.getInstance().getInt("totalOpen"));
            jsonObject.put("V45445", C_Prefs.getInstance().getInt("todayOpen"));
            // Reports whether the app came from the store, as C_Constant decides.
            jsonObject.put("DFGDFG", C_Constant.isInstalledFromStore(activity));
            // The same random id goes inside the encrypted body and as a call argument.
            int randomId = C_Constant.getRandomNumber();
            jsonObject.put("456TETG", randomId);
            // The body is encrypted then encoded; the token is also passed outside it.
            Call<C_ApiResponse> call = C_RetrofitClass.getRetrofit().create(C_InterFaceData.class).getRewardScreenData(C_Prefs.getInstance().getString("userToken"), String.valueOf(randomId), C_AES_Cipher.encodeToString(C_AES_Cipher.encrypt(jsonObject.toString())));
            call.enqueue(new C_RewardScreenAsync$1(this));
        } catch (Exception e) {
            C_Constant.dismissProgressDialog();
            e.printStackTrace();
        }
    }
}
