package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;

import app.garvoro.earnings.highrewards.Activitys.C_WithdrawSubTypeActivity;
import app.garvoro.earnings.highrewards.Models.C_ApiResponse;
import app.garvoro.earnings.highrewards.Models.C_RedeemPointsModel;
import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_AES_Cipher;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the redeem reply. A missing or unreadable reply shows the failure alert.
 */
class C_RedeemWalletPointsAsync$1 implements Callback<C_ApiResponse> {
   public final Activity activity;
   public final C_RedeemWalletPointsAsync owner;

   public C_RedeemWalletPointsAsync$1(C_RedeemWalletPointsAsync owner, C_WithdrawSubTypeActivity activity) {
      this.owner = owner;
      this.activity = activity;
   }

   @Override
   public final void onFailure(Call<C_ApiResponse> call, Throwable t) {
      // The dialog closes first; only a call that was not cancelled shows the alert.
      C_Constant.dismissProgressDialog();
      if(!call.isCanceled()) {
         Activity failedActivity = this.activity;
         C_Constant.showAlertDialog(failedActivity, failedActivity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
      }

   }

   @Override
   public final void onResponse(Call<C_ApiResponse> call, Response<C_ApiResponse> response) {
      C_ApiResponse apiResponse = response.body();
      C_RedeemPointsModel redeemModel;
      boolean logout;
      try {
         // The dismiss runs before the body is read, so the dialog closes even if decryption or
         // parsing throws.
         C_Constant.dismissProgressDialog();
         Gson gson = new Gson();
         String encrypted = apiResponse.getEncrypt();
         byte[] decrypted = C_AES_Cipher.decrypt(encrypted);
         redeemModel = gson.fromJson(new String(decrypted), C_RedeemPointsModel.class);
         // Status "5" logs the user out, and nothing else in the reply is applied.
         logout = redeemModel.getStatus().equals("5");
      } catch (Exception e) {
         e.printStackTrace();
         onFailure(call, e);
         return;
      }

      // This is always a withdraw screen, since the constructor accepts only that type. The result
      // goes to it for every status but "5", with no status check.
      Activity ownerActivity = this.owner.activity;
      try {
         if(logout) {
            C_Constant.logoutUser(ownerActivity);
            return;
         }

         // An empty token keeps the stored one.
         if(!C_Constant.isNullOrEmpty(redeemModel.getUserToken())) {
            C_Prefs.getInstance().putString("userToken", redeemModel.getUserToken());
         }

         ((C_WithdrawSubTypeActivity)ownerActivity).showRedeemResult(redeemModel);
         if(!C_Constant.isNullOrEmpty(redeemModel.getTigerInApp())) {
            FirebaseInAppMessaging.getInstance().triggerEvent(redeemModel.getTigerInApp());
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
