/*
 * Click handler that always dismisses its dialog and, when built with finishActivity true, also
 * finishes the hosting activity. MessageDialogOkListener behaves the same way.
 */
package app.garvoro.earnings.highrewards.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class AlertDialogOkListener implements View.OnClickListener {
    public final Dialog dialog;
    /**
     * Fixed at construction, so one instance either finishes the activity on every click or never
     * does.
     */
    public final boolean finishActivity;
    public final Activity activity;

    public AlertDialogOkListener(Dialog dialog, boolean finishActivity, Activity activity) {
        this.dialog = dialog;
        this.finishActivity = finishActivity;
        this.activity = activity;
    }

    /**
     * Finishes the activity only when asked and not already finishing, so finish is not called
     * twice.
     */
    public final void onClick(View view) {
        this.dialog.dismiss();
        if (this.finishActivity && !this.activity.isFinishing()) {
            this.activity.finish();
        }
    }
}
