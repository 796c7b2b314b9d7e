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
 * Requests details for the given amount. The response is handled by C_PaymentDetailsAsync$1.
 */
public class C_PaymentDetailsAsync {

  public final C_AES_Cipher cipher;
  public final Activity activity;

  public C_PaymentDetailsAsync(Activity activity, String amount) {

    this.activity = activity;
    cipher = new C_AES_Cipher();

    try {

      C_Constant.showProgressDialog(activity);
      JSONObject jsonObject = new JSONObject();
      // The amount is sent exactly as passed in.
      jsonObject.put("43RTFD", amount);
      jsonObject.put("56TGRFB", C_Prefs.getInstance().getString("userId"));
      jsonObject.put("SDFSDF", C_Prefs.getInstance().getString("userToken"));
      jsonObject.put("T7HS87HSGA", C_Prefs.getInstance().getString("AdID"));
      jsonObject.put("LS8HS6GAAF", Build.MODEL);
      jsonObject.put("LJKSDF", Build.VERSION.RELEASE);
      jsonObject.put("SBVYSBTAA", C_Prefs.getInstance().getString("AppVersion"));
      jsonObject.put("K8JS6GSFVA", C_Prefs.getInstance().getInt("totalOpen"));
      jsonObject.put("J87JS8SG", C_Prefs.getInstance().getInt("todayOpen"));
      jsonObject.put("EDRFTG", C_Constant.getAndroidId(activity));

      int randomId = C_Constant.getRandomNumber();
      // The id is sent in the body and again as the call's second argument.
      jsonObject.put("RANDOM", randomId);

      C_InterFaceData apiInterFace = C_RetrofitClass.getRetrofit().create(C_InterFaceData.class);
      // This body is sent as plain JSON. Only the response is decrypted.
      Call<C_ApiResponse> call = apiInterFace.paymentDetails(
          C_Prefs.getInstance().getString("userToken"),
          String.valueOf(randomId),
          jsonObject.toString()
      );

      call.enqueue(new C_PaymentDetailsAsync$1(this, activity));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
