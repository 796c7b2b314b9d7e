package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;

import app.garvoro.earnings.highrewards.Activitys.C_ProfileActivity;
import app.garvoro.earnings.highrewards.Models.C_ApiResponse;
import app.garvoro.earnings.highrewards.Models.C_UserProfileModel;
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
 * Handles the profile reply. Errors are printed, never rethrown; a missing or unreadable reply
 * also shows the failure alert.
 */
class C_ProfileAsync$1 implements Callback<C_ApiResponse> {
   public final Activity activity;
   public final C_ProfileAsync owner;

   public C_ProfileAsync$1(C_ProfileAsync owner, Activity activity) {
      this.owner = owner;
      this.activity = activity;
   }

   @Override
   public final void onFailure(Call<C_ApiResponse> call, Throwable t) {
      // The dialog closes before anything else, so it never stays up after a failure.
      C_Constant.dismissProgressDialog();
      // A cancelled call shows no alert; only other failures do.
      if(!call.isCanceled()) {
         Activity failedActivity = this.activity;
         C_Constant.showAlertDialog(failedActivity, failedActivity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
      }

   }

   @Override
   public final void onResponse(Call<C_ApiResponse> call, Response<C_ApiResponse> response) {
      C_ApiResponse apiResponse = response.body();
      C_UserProfileModel profileModel;
      boolean logout;
      try {
         // The dismiss runs first, so the dialog closes even when reading, decrypting or parsing
         // the body throws below.
         C_Constant.dismissProgressDialog();
         Gson gson = new Gson();
         String encrypted = apiResponse.getEncrypt();
         byte[] decrypted = C_AES_Cipher.decrypt(encrypted);
         profileModel = gson.fromJson(new String(decrypted), C_UserProfileModel.class);
         // Status "5" ends the session: the user is logged out and nothing else in the reply is
         // applied.
         logout = profileModel.getStatus().equals("5");
      } catch (Exception e) {
         e.printStackTrace();
         onFailure(call, e);
         return;
      }

      Activity ownerActivity = this.owner.activity;
      try {
         if(logout) {
            C_Constant.logoutUser(ownerActivity);
            return;
         }

         // An empty token keeps the stored one; a non-empty one replaces it even on status "0" or
         // "2".
         if(!C_Constant.isNullOrEmpty(profileModel.getUserToken())) {
            C_Prefs.getInstance().putString("userToken", profileModel.getUserToken());
         }

         // Only status "1" stores details, and it binds only when the owner is the profile screen.
         // Statuses other than 0, 1 and 2 show nothing.
         if(profileModel.getStatus().equals("1")) {
            C_Prefs.getInstance().putString("UserDetails", new Gson().toJson(profileModel.getUserDetails()));
            C_Prefs.getInstance().putString("EarnedPoints", profileModel.getUserDetails().getEarningPoint());
            if(ownerActivity instanceof C_ProfileActivity) {
               ((C_ProfileActivity)ownerActivity).bindProfile(profileModel);
            }
         } else if(profileModel.getStatus().equals("0")) {
            C_Constant.showAlertDialog(ownerActivity, ownerActivity.getString(R.string.app_name), profileModel.getMessage(), false);
         } else if(profileModel.getStatus().equals("2")) {
            C_Constant.showAlertDialog(ownerActivity, ownerActivity.getString(R.string.app_name), profileModel.getMessage(), false);
         }

         // The in-app event fires for every status except "5".
         if(!C_Constant.isNullOrEmpty(profileModel.getTigerInApp())) {
            FirebaseInAppMessaging.getInstance().triggerEvent(profileModel.getTigerInApp());
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
