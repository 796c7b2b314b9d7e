/*
 * Download callback that turns a dialog's button row into a progress display and closes the dialog
 * when the download completes. It holds the two layouts, the bar, the dialog and the activity that
 * owns it. Every callback changes views, so all of them must be delivered on the main thread.
 */
package app.garvoro.earnings.highrewards.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alpha.common.utility.CommonUtilities;

class InfoDialogDownloadCallback implements CommonUtilities.DownloadCallback {
    public final LinearLayout progressLayout;
    public final LinearLayout buttonLayout;
    public final ProgressBar progressBar;
    public final Activity activity;
    public final Dialog dialog;

    public InfoDialogDownloadCallback(LinearLayout progressLayout, LinearLayout buttonLayout, ProgressBar progressBar, Activity activity, Dialog dialog) {
        this.progressLayout = progressLayout;
        this.buttonLayout = buttonLayout;
        this.progressBar = progressBar;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onDownloadStart() {
    }

    /**
     * The first progress update swaps the buttons for the progress bar; onDownloadStart does
     * nothing, so buttons stay until then.
     */
    @Override
    public final void onDownloadProgress(int progress) {
        this.progressLayout.setVisibility(View.VISIBLE);
        this.buttonLayout.setVisibility(View.GONE);
        // The value goes straight to the bar, which clamps it to its own range, so the sender's
        // scale must match the bar's maximum, for example 0 to 100 for a bar with max 100.
        this.progressBar.setProgress(progress);
    }

    /**
     * Dismisses only while the activity is alive and the dialog still shows, so a late completion
     * does not dismiss a dead window.
     */
    @Override
    public final void onDownloadComplete() {
        // The layouts are not restored here. When the activity is finishing, the dialog is left as
        // it is.
        if (!this.activity.isFinishing() && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
