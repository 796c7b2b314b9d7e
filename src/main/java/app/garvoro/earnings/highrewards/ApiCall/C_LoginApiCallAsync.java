package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;
import android.os.Build;

import app.garvoro.earnings.highrewards.Activitys.C_LoginActivity;
import app.garvoro.earnings.highrewards.Models.C_ApiResponse;
import app.garvoro.earnings.highrewards.Models.C_RequestModel;
import app.garvoro.earnings.highrewards.Utils.C_AES_Cipher;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Builds and sends the login request as soon as it is constructed. The response is handled by
 * C_LoginApiCallAsync$1, which reads activity and cipher from this object.
 */
public class C_LoginApiCallAsync {

  public final Activity activity;
  public final C_AES_Cipher cipher;

  public C_LoginApiCallAsync(C_LoginActivity loginActivity, C_RequestModel requestModel) {

    this.activity = loginActivity;
    cipher = new C_AES_Cipher();

    try {

      JSONObject jsonObject = new JSONObject();
      // The progress dialog is shown before the body is built. On the response path, the
      // callback's onResponse dismisses it.
      C_Constant.showProgressDialog(activity);

      // Each trim() throws if its getter returns null. The catch below then prints the error and
      // no request is sent.
      jsonObject.put("ETEWRTY", requestModel.getFirstName().trim());
      jsonObject.put("TY45W6TY", requestModel.getLastName().trim());
      jsonObject.put("ERTY546TEG", requestModel.getEmailId().trim());
      jsonObject.put("GEWRTYERG", requestModel.getProfileImage().trim());
      jsonObject.put("GYERTERG", requestModel.getReferralCode().trim());
      jsonObject.put("DFGERTER", C_Constant.getAndroidId(activity));
      jsonObject.put("GGDFG", C_Prefs.getInstance().getString("FCMregId"));
      jsonObject.put("DFSGEE", C_Prefs.getInstance().getString("AdID"));

      // Both branches send the key, so the server always gets it. It is an empty string when
      // nothing is stored.
      if (!C_Prefs.getInstance().getString("ReferData").isEmpty()) {
        jsonObject.put("3JAFZZ", C_Prefs.getInstance().getString("ReferData"));
      } else {
        jsonObject.put("3JAFZZ", "");
      }

      jsonObject.put("5R7GHT", "1");
      jsonObject.put("D5345", Build.MODEL);
      jsonObject.put("ETY656E", Build.VERSION.RELEASE);
      jsonObject.put("765U7YY", C_Prefs.getInstance().getString("AppVersion"));
      jsonObject.put("GH456Y", C_Prefs.getInstance().getInt("totalOpen"));
      jsonObject.put("U546UYG", C_Prefs.getInstance().getInt("todayOpen"));
      jsonObject.put("ETY5465", C_Constant.isInstalledFromStore(activity));

      // The same id goes in the encrypted body and, as a string, in the call's second argument.
      int randomId = C_Constant.getRandomNumber();
      jsonObject.put("DFG456", randomId);

      C_InterFaceData apiInterFace = C_RetrofitClass.getRetrofit().create(C_InterFaceData.class);
      // Unlike the other requests here, the login body is encrypted and encoded before it is sent.
      Call<C_ApiResponse> call = apiInterFace.loginUser(
          C_Prefs.getInstance().getString("userToken"),
          String.valueOf(randomId),
          C_AES_Cipher.encodeToString(C_AES_Cipher.encrypt(jsonObject.toString()))
      );

      call.enqueue(new C_LoginApiCallAsync$1(this));

    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
