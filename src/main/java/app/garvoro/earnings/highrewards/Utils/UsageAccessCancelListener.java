/*
 * Backs the Cancel button of the usage access prompt that UsageAccessCheckListener builds, and
 * holds the dialog it must close.
 */
package app.garvoro.earnings.highrewards.Utils;

import android.app.Dialog;
import android.view.View;

class UsageAccessCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public UsageAccessCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Cancel only closes the permission dialog; nothing else happens.
     */
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
