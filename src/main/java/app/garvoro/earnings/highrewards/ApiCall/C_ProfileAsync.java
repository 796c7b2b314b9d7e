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
 * Requests the user's profile from the server.
 */
public class C_ProfileAsync {

    /**
     * Read by the response callback, which routes the reply back to this screen.
     */
    public final Activity activity;
    public final C_AES_Cipher cipher;

    /**
     * Sends the encrypted profile request right away.
     *
     * @param activity :-  screen that started the request.
     */
    public C_ProfileAsync(Activity activity) {
        this.activity = activity;
        cipher = new C_AES_Cipher();
        try {
            // The dialog is shown before the body is built, so every failure path here or in the
            // callback has to dismiss it.
            C_Constant.showProgressDialog(activity);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EW8BIQ6", C_Prefs.getInstance().getString("userId"));
            jsonObject.put("EC1CRB6", C_Prefs.getInstance().getString("userToken"));
            jsonObject.put("LE0VHY0", C_Prefs.getInstance().getInt("totalOpen"));
            jsonObject.put("HE5AVZ3", C_Prefs.getInstance().getInt("todayOpen"));
            jsonObject.put("WC9MSJ2", C_Prefs.getInstance().getString("AdID"));
            jsonObject.put("BA8GNF0", C_Prefs.getInstance().getString("AppVersion"));
            jsonObject.put("JI8BCR6", Build.MODEL);
            jsonObject.put("IU4JKE0", C_Constant.getAndroidId(activity));
            jsonObject.put("UG8EII3", C_Constant.getAndroidId(activity));
            // The same random id goes inside the encrypted body and as a separate call argument,
            // so both must come from this one value.
            int randomId = C_Constant.getRandomNumber();
            jsonObject.put("QA3XQS7", randomId);
            // The body is the JSON text encrypted and then encoded; the token is also passed
            // outside the body.
            Call<C_ApiResponse> call = C_RetrofitClass.getRetrofit().create(C_InterFaceData.class).getUserProfile(C_Prefs.getInstance().getString("userToken"), String.valueOf(randomId), C_AES_Cipher.encodeToString(C_AES_Cipher.encrypt(jsonObject.toString())));
            call.enqueue(new C_ProfileAsync$1(this, activity));
        } catch (Exception e) {
            e.printStackTrace();
            C_Constant.dismissProgressDialog();
        }
    }
}
