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
 * Fetches one page of point history of the given type. The type is kept so the callback knows
 * which screen to update.
 */
public class C_PointHistoryAsync {

  public final C_AES_Cipher cipher;
  public final String historyType;
  public final Activity activity;

  public C_PointHistoryAsync(Activity activity, String type, String page) {

    this.activity = activity;
    this.historyType = type;
    cipher = new C_AES_Cipher();

    try {
      // If building the request throws, the catch below dismisses this dialog.
      C_Constant.showProgressDialog(activity);
      JSONObject jsonObject = new JSONObject();

      jsonObject.put("KV8BMA5", C_Prefs.getInstance().getString("userId"));
      jsonObject.put("SDFHJKI", C_Prefs.getInstance().getString("userToken"));
      jsonObject.put("JQ7KFP4", page);
      // A type of "13" or "16" makes the callback cast activity to C_ReferHistoryActivity, and any
      // other type to C_PointHistoryActivity. The caller's activity must match the type.
      jsonObject.put("FQ1RJN9", type);
      jsonObject.put("AD4ZRL9", C_Prefs.getInstance().getString("AdID"));
      jsonObject.put("HU1OMN8", Build.MODEL);
      jsonObject.put("ST3Q2H7", Build.VERSION.RELEASE);
      jsonObject.put("DZ5WTM9", C_Prefs.getInstance().getString("AppVersion"));
      jsonObject.put("RF2UUC8", C_Prefs.getInstance().getInt("totalOpen"));
      jsonObject.put("CU2YWU1", C_Prefs.getInstance().getInt("todayOpen"));
      jsonObject.put("HJSDHJKS", C_Constant.isInstalledFromStore(activity));
      jsonObject.put("RJ3DGW7", C_Constant.getAndroidId(activity));

      int randomId = C_Constant.getRandomNumber();
      // Sent in the body and again as the call's second argument.
      jsonObject.put("IJ7KTM0", randomId);

      C_InterFaceData apiInterFace = C_RetrofitClass.getRetrofit().create(C_InterFaceData.class);
      Call<C_ApiResponse> call = apiInterFace.getPointHistory(
          C_Prefs.getInstance().getString("userToken"),
          String.valueOf(randomId),
          jsonObject.toString()
      );

      call.enqueue(new C_PointHistoryAsync$1(this));

    } catch (Exception e) {
      C_Constant.dismissProgressDialog();
      e.printStackTrace();
    }

  }

}
