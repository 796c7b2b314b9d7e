package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;
import android.os.Build;

import app.garvoro.earnings.highrewards.Activitys.C_WithdrawSubTypeActivity;
import app.garvoro.earnings.highrewards.Models.C_ApiResponse;
import app.garvoro.earnings.highrewards.Utils.C_AES_Cipher;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Sends a points redemption for the withdraw screen; the request starts in the constructor.
 */
public class C_RedeemWalletPointsAsync {
   public final Activity activity;
   public final C_AES_Cipher cipher;

   /**
    * redeemTypeId, redeemAccount and redeemPoints are sent as given, with no check here.
    */
   public C_RedeemWalletPointsAsync(C_WithdrawSubTypeActivity activity, String redeemTypeId, String redeemAccount, String redeemPoints) {
      this.activity = activity;
      this.cipher = new C_AES_Cipher();

      try {
         // The dialog is shown before the body is built; the catch below and the callback both
         // dismiss it.
         C_Constant.showProgressDialog(activity);
         JSONObject jsonObject = new JSONObject();
         jsonObject.put("GHTUY5", C_Prefs.getInstance().getString("userId"));
         jsonObject.put("HRT7Y65", C_Prefs.getInstance().getString("userToken"));
         jsonObject.put("G54TFDSGDF", redeemTypeId);
         jsonObject.put("65U4U", redeemAccount);
         jsonObject.put("RTHUY4E5", redeemPoints);
         jsonObject.put("TY45EY6ETY", C_Prefs.getInstance().getString("AdID"));
         jsonObject.put("Y54Y6EH", Build.MODEL);
         jsonObject.put("WERET", Build.VERSION.RELEASE);
         jsonObject.put("Y536RTYR", C_Prefs.getInstance().getString("AppVersion"));
         jsonObject.put("H5464T", C_Prefs.getInstance().getInt("totalOpen"));
         jsonObject.put("GHETY", C_Prefs.getInstance().getInt("todayOpen"));
         jsonObject.put("EHY356", C_Constant.getAndroidId(activity));
         // The same random id goes inside the encrypted body and as a call argument, so both must
         // come from this one value.
         int randomId = C_Constant.getRandomNumber();
         jsonObject.put("HTRY54", randomId);
         // The body is encrypted then encoded; the token is also passed outside it.
         Call<C_ApiResponse> call = C_RetrofitClass.getRetrofit().create(C_InterFaceData.class).getRedeemPoints(C_Prefs.getInstance().getString("userToken"), String.valueOf(randomId), C_AES_Cipher.encodeToString(C_AES_Cipher.encrypt(jsonObject.toString())));
         call.enqueue(new C_RedeemWalletPointsAsync$1(this, activity));
      } catch (Exception e) {
         e.printStackTrace();
         C_Constant.dismissProgressDialog();
      }

   }
}
