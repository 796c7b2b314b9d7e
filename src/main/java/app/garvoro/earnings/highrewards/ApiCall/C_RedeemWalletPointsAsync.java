/*
 * Sends a redeem request with the chosen redeem type, account and point amount, plus stored user
 * values and device details. The request is encrypted and sent asynchronously, and a progress
 * dialog stays up until it ends. The callback decrypts the reply into a redeem model. Status "5"
 * logs the user out. For any other status, a non-empty token replaces the stored one, the model
 * goes to the withdraw screen, and a non-empty in-app value fires a Firebase in-app messaging
 * event.
 */
package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;
import android.os.Build;

import app.garvoro.earnings.highrewards.Activitys.C_WithdrawSubTypeActivity;
import app.garvoro.earnings.highrewards.Models.C_ApiResponse;
import app.garvoro.earnings.highrewards.Models.C_RedeemPointsModel;
import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_AES_Cipher;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class C_RedeemWalletPointsAsync {
   public final Activity activity;
   public final C_AES_Cipher cipher;

   /**
    * The three redeem values are put into the payload exactly as given; nothing here checks them.
    */
   public C_RedeemWalletPointsAsync(C_WithdrawSubTypeActivity activity, String redeemTypeId, String redeemAccount, String redeemPoints) {
      this.activity = activity;
      this.cipher = new C_AES_Cipher();

      try {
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
         // The same random number goes into the payload and, as text, into the call arguments.
         int randomId = C_Constant.getRandomNumber();
         jsonObject.put("HTRY54", randomId);
         // Only the JSON text is encrypted and encoded. The stored token is passed as the first
         // argument unencrypted.
         Call<C_ApiResponse> call = C_RetrofitClass.getRetrofit().create(C_InterFaceData.class).getRedeemPoints(C_Prefs.getInstance().getString("userToken"), String.valueOf(randomId), C_AES_Cipher.encodeToString(C_AES_Cipher.encrypt(jsonObject.toString())));
         call.enqueue(new ResponseCallback(this, activity));
      } catch (Exception e) {
         // A failure while building or enqueuing only closes the dialog. No request is sent and no
         // alert appears.
         e.printStackTrace();
         C_Constant.dismissProgressDialog();
      }

   }

   /**
    * Handles the redeem reply. A missing or unreadable reply shows the failure alert.
    */
   static class ResponseCallback implements Callback<C_ApiResponse> {
      public final Activity activity;
      public final C_RedeemWalletPointsAsync owner;

      /**
       * The owner's activity and this field both hold the screen that was passed to the outer
       * constructor.
       */
      public ResponseCallback(C_RedeemWalletPointsAsync owner, C_WithdrawSubTypeActivity activity) {
         this.owner = owner;
         this.activity = activity;
      }

      @Override
      public final void onFailure(Call<C_ApiResponse> call, Throwable t) {
         C_Constant.dismissProgressDialog();
         // A cancelled call closes the dialog without an alert.
         if(!call.isCanceled()) {
            C_Constant.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
         }

      }

      @Override
      public final void onResponse(Call<C_ApiResponse> call, Response<C_ApiResponse> response) {
         C_ApiResponse apiResponse = response.body();
         C_RedeemPointsModel redeemModel;
         boolean logout;
         try {
            // The dialog is closed before parsing, so a null or unreadable body still removes it.
            C_Constant.dismissProgressDialog();
            Gson gson = new Gson();
            redeemModel = gson.fromJson(new String(C_AES_Cipher.decrypt(apiResponse.getEncrypt())), C_RedeemPointsModel.class);
            logout = redeemModel.getStatus().equals("5");
         } catch (Exception e) {
            e.printStackTrace();
            // Routing a parse failure here shows the timeout alert.
            onFailure(call, e);
            return;
         }

         Activity ownerActivity = this.owner.activity;
         try {
            // Logout returns before the token is saved, the screen is updated or any event fires.
            if(logout) {
               C_Constant.logoutUser(ownerActivity);
               return;
            }

            // A missing or empty token in the reply keeps the stored one. The cast that follows
            // always holds, because the constructor accepts only a C_WithdrawSubTypeActivity. The
            // model is passed on for every status, and no alert is raised from here.
            if(!C_Constant.isNullOrEmpty(redeemModel.getUserToken())) {
               C_Prefs.getInstance().putString("userToken", redeemModel.getUserToken());
            }

            ((C_WithdrawSubTypeActivity)ownerActivity).showRedeemResult(redeemModel);
            if(!C_Constant.isNullOrEmpty(redeemModel.getTigerInApp())) {
               FirebaseInAppMessaging.getInstance().triggerEvent(redeemModel.getTigerInApp());
            }
         } catch (Exception e) {
            // Errors from the screen update or the event are only printed.
            e.printStackTrace();
         }

      }
   }
}
