/*
 * Click handler that closes its dialog and does nothing else; the activity is kept only to check
 * isFinishing before dismissing.
 */
package app.garvoro.earnings.highrewards.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class InfoDialogNoListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public InfoDialogNoListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Skips dismissing when the activity is finishing, where its dialog window may already be
     * gone.
     */
    public final void onClick(View view) {
        if (!this.activity.isFinishing()) {
            this.dialog.dismiss();
        }
    }
}
