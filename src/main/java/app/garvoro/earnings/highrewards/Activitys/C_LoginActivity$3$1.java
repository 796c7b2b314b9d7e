package app.garvoro.earnings.highrewards.Activitys;

import android.widget.EditText;

class C_LoginActivity$3$1 implements Runnable {
   public final C_LoginActivity$3 watcher;

   public C_LoginActivity$3$1(C_LoginActivity$3 watcher) {
      this.watcher = watcher;
   }

   @Override
   public final void run() {
      EditText input = this.watcher.activity.referralCodeInput;
      float spacing;
      if (input.getText().toString().length() > 0) {
         spacing = 0.2F;
      } else {
         spacing = 0.0F;
      }

      input.setLetterSpacing(spacing);
   }
}
