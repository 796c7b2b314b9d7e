package app.garvoro.earnings.highrewards.Activitys;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that dismisses the given Dialog when clicked.
 * Used for non-forced dialog close buttons.
 */
class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public DialogDismissClickListener(Dialog dialog) { this.dialog = dialog; }

    @Override
    public void onClick(View view) {
        // Dismissing still triggers HomeDialogDismissListener, so the permission request follows.
        dialog.dismiss();
    }
}
