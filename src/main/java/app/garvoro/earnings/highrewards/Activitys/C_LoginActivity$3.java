package app.garvoro.earnings.highrewards.Activitys;

import android.text.Editable;
import android.text.TextWatcher;

class C_LoginActivity$3 implements TextWatcher {
   public final C_LoginActivity activity;

   public C_LoginActivity$3(C_LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
   }

   /**
    * The text has not changed yet at this point. Posting defers the check until after the edit, so
    * the runnable reads the new text.
    */
   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
      this.activity.referralCodeInput.post(new C_LoginActivity$3$1(this));
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
   }
}
