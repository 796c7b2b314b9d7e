/*
 * Click handler that closes its dialog and opens C_LoginActivity. The intent is started from the
 * activity itself, so it needs no new-task flag.
 */
package app.garvoro.earnings.highrewards.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.garvoro.earnings.highrewards.Activitys.C_LoginActivity;

class LoginDialogYesListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity activity;

    public LoginDialogYesListener(Activity activity, Dialog dialog) {
        this.dialog = dialog;
        this.activity = activity;
    }

    /**
     * Closes the dialog, then opens C_LoginActivity on top; the current activity is not finished
     * here.
     */
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.activity.startActivity(new Intent(this.activity, C_LoginActivity.class));
    }
}
