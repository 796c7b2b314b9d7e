/*
 * On click, closes the dialog if its owner activity is not finishing, then opens
 * C_TaskListActivity from the scan-and-pay screen.
 */
package app.garvoro.earnings.highrewards.Activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

public final class DismissAndOpenTasksListener implements View.OnClickListener {
    public final C_ScanAndPayActivity scanActivity;
    public final Activity activity;
    public final Dialog dialog;

    /**
     * Both activity parameters are C_ScanAndPayActivity, and the second one is used only for the
     * finishing check.
     */
    public DismissAndOpenTasksListener(C_ScanAndPayActivity scanAndPayActivity, C_ScanAndPayActivity ownerActivity, Dialog dialog) {
        this.scanActivity = scanAndPayActivity;
        this.activity = ownerActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The task list is started whether or not the dialog was dismissed.
        if (!this.activity.isFinishing()) {
            this.dialog.dismiss();
        }
        this.scanActivity.startActivity(new Intent(this.scanActivity, C_TaskListActivity.class));
    }
}
