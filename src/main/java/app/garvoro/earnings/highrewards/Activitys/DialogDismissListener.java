/*
 * Dismisses the given dialog when a view is clicked, and the action code only decides how failures
 * are handled. Codes 0 and 3 skip a null dialog and catch and print any exception from dismiss.
 * Every other code calls dismiss directly, so a null dialog or a failing dismiss throws out of
 * onClick.
 */
package app.garvoro.earnings.highrewards.Activitys;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                try {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 3: {
                try {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                // Codes 1, 2 and the default case behave the same way.
                dialog.dismiss();
                break;
            }
            case 1: {
                dialog.dismiss();
                break;
            }
            default:
                dialog.dismiss();
                break;
        }
    }
}
