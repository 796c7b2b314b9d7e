/*
 * Unlike LogoutConfirmListener, this handler never reaches C_Constant.logoutUser; its one click
 * closes the dialog whatever the activity's state.
 */
package app.garvoro.earnings.highrewards.Utils;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler that only closes the dialog it was given.
 */
class LogoutCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public LogoutCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
