package app.garvoro.earnings.highrewards.Activitys;

import android.widget.CompoundButton;

import app.garvoro.earnings.highrewards.Utils.C_Prefs;

class C_LoginActivity$2 implements CompoundButton.OnCheckedChangeListener {
   public C_LoginActivity$2() {
   }

   @Override
   public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      // Saved on every change, so the state survives leaving the screen.
      C_Prefs.getInstance().putBoolean("isUserConsentAccepted", isChecked);
   }
}
