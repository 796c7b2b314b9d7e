package app.garvoro.earnings.highrewards.Activitys;

import android.view.View;
import android.widget.Toast;

import app.garvoro.earnings.highrewards.Utils.C_Constant;

class C_LoginActivity$4 implements View.OnClickListener {
   public final C_LoginActivity activity;

   public C_LoginActivity$4(C_LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      if (this.activity.consentCheckBox.isChecked()) {
         // Applied before validation, so it also applies when the code is rejected.
         C_Constant.disableViewTemporarily(this.activity, view);
         boolean isValidCode;
         // An empty code is accepted and sign-in goes ahead without a referral.
         if (this.activity.referralCodeInput.getText().toString().trim().length() > 0) {
            // A non-empty code must be 6 to 10 digits or upper-case letters
            validation: {
               isValidCode = false;
               if (this.activity.referralCodeInput.getText().toString().trim().length() >= 6) {
                  if (this.activity.referralCodeInput.getText().toString().trim().length() <= 10) {
                     String code = this.activity.referralCodeInput.getText().toString().trim();

                     for (int i = 0; i < code.length(); ++i) {
                        // Character.isUpperCase also accepts non-ASCII capitals. For example,
                        // "AB12CD" passes, while "ab12cd" and the 5-character "ABC12" fail.
                        if (Character.isDigit(code.charAt(i)) || Character.isUpperCase(code.charAt(i))) {
                           isValidCode = true;
                           continue;
                        }

                        isValidCode = false;
                        break validation;
                     }
                  }
               }
            }
         } else {
            isValidCode = true;
         }

         if (isValidCode) {
            // Stores the untrimmed text, even though validation looked at the trimmed text.
            this.activity.requestModel.setReferralCode(this.activity.referralCodeInput.getText().toString());
            this.activity.signInLauncher.launch(this.activity.googleSignInClient.getSignInIntent());
         } else {
            C_Constant.showAlertDialog(this.activity, this.activity.getString(2131820572), "Please enter valid referral code", false);
         }
      } else {
         // Duration 0 is Toast.LENGTH_SHORT.
         Toast.makeText(this.activity, "Please accept Privacy Policy use Garvoro", 0).show();
      }

   }
}
