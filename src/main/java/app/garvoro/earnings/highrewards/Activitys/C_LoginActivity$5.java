package app.garvoro.earnings.highrewards.Activitys;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.garvoro.earnings.highrewards.Utils.C_Prefs;

class C_LoginActivity$5 implements View.OnClickListener {
   public final C_LoginActivity activity;

   public C_LoginActivity$5(C_LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      if (this.activity.consentCheckBox.isChecked()) {
         // Records that the user chose to continue without an account.
         C_Prefs.getInstance().putBoolean("isSkippedLogin", true);
         Intent intent = new Intent(this.activity, C_MainActivity.class);
         this.activity.startActivity(intent);
         // Finishing removes login from the back stack, so Back does not return here.
         this.activity.finish();
      } else {
         Toast.makeText(this.activity, "Please accept Privacy Policy use Garvoro", 0).show();
      }

   }
}
