package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;

import app.garvoro.earnings.highrewards.Activitys.C_ReferActivity;
import app.garvoro.earnings.highrewards.Models.C_ApiResponse;
import app.garvoro.earnings.highrewards.Models.C_ReferResponseModel;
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
 * Handles the referral reply. Errors are printed and swallowed.
 */
class C_ReferScreenAsync$1 implements Callback<C_ApiResponse> {
   public final C_ReferScreenAsync owner;

   public C_ReferScreenAsync$1(C_ReferScreenAsync owner) {
      this.owner = owner;
   }

   @Override
   public final void onFailure(Call<C_ApiResponse> call, Throwable t) {
      // A failure only closes the dialog; no alert is shown.
      C_Constant.dismissProgressDialog();
   }

   @Override
   public final void onResponse(Call<C_ApiResponse> call, Response<C_ApiResponse> response) {
      C_ApiResponse apiResponse = response.body();
      C_ReferResponseModel referModel;
      boolean logout;
      try {
         // The dismiss runs first, so the dialog closes even if decryption or parsing throws.
         C_Constant.dismissProgressDialog();
         Gson gson = new Gson();
         String encrypted = apiResponse.getEncrypt();
         byte[] decrypted = C_AES_Cipher.decrypt(encrypted);
         referModel = gson.fromJson(new String(decrypted), C_ReferResponseModel.class);
         // Status "5" logs the user out, and nothing else in the reply is applied.
         logout = referModel.getStatus().equals("5");
      } catch (Exception e) {
         e.printStackTrace();
         return;
      }

      Activity ownerActivity = this.owner.activity;
      try {
         if(logout) {
            C_Constant.logoutUser(ownerActivity);
            return;
         }

         // An empty token keeps the stored one.
         if(!C_Constant.isNullOrEmpty(referModel.getUserToken())) {
            C_Prefs.getInstance().putString("userToken", referModel.getUserToken());
         }

         // Statuses "1" and "2" both pass the data to the referral screen, and "0" shows the
         // server message. Any other status shows nothing.
         if(referModel.getStatus().equals("1")) {
            if(ownerActivity instanceof C_ReferActivity) {
               ((C_ReferActivity)ownerActivity).showReferData(referModel);
            }
         } else if(referModel.getStatus().equals("0")) {
            C_Constant.showAlertDialog(ownerActivity, ownerActivity.getString(R.string.app_name), referModel.getMessage(), false);
         } else if(referModel.getStatus().equals("2") && ownerActivity instanceof C_ReferActivity) {
            ((C_ReferActivity)ownerActivity).showReferData(referModel);
         }

         // The in-app event fires for every status except "5".
         if(!C_Constant.isNullOrEmpty(referModel.getTigerInApp())) {
            FirebaseInAppMessaging.getInstance().triggerEvent(referModel.getTigerInApp());
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
