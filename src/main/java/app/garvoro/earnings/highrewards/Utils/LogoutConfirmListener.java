/*
 * Holds the dialog and the activity that showed it. The same activity is passed on to
 * C_Constant.logoutUser, and no other state is kept.
 */
package app.garvoro.earnings.highrewards.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class LogoutConfirmListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity activity;

    public LogoutConfirmListener(Activity activity, Dialog dialog) {
        this.dialog = dialog;
        this.activity = activity;
    }

    /**
     * Closes the dialog first, then runs C_Constant.logoutUser with this activity.
     */
    public final void onClick(View view) {
        this.dialog.dismiss();
        C_Constant.logoutUser(this.activity);
    }
}
