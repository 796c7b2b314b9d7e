/*
 * Click handler built from C_ProfileActivity that stores it as a plain Activity, the type that
 * C_DeleteUserAccountAsync's constructor receives here.
 */
package app.garvoro.earnings.highrewards.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.garvoro.earnings.highrewards.Activitys.C_ProfileActivity;
import app.garvoro.earnings.highrewards.ApiCall.C_DeleteUserAccountAsync;

class DeleteAccountConfirmListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity activity;

    public DeleteAccountConfirmListener(C_ProfileActivity c_ProfileActivity, Dialog dialog) {
        this.dialog = dialog;
        this.activity = c_ProfileActivity;
    }

    /**
     * Closes the dialog first, then constructs C_DeleteUserAccountAsync for the profile activity;
     * the instance is not kept.
     */
    public final void onClick(View view) {
        this.dialog.dismiss();
        // Anything this step achieves must come from the constructor, because the new object is
        // never used again.
        new C_DeleteUserAccountAsync(this.activity);
    }
}
