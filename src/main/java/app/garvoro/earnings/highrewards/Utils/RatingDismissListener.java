/*
 * Runs whenever the rating dialog closes, by whatever path, and resets the shared
 * C_Constant.ratingDialog field to null.
 */
package app.garvoro.earnings.highrewards.Utils;

import android.content.DialogInterface;

class RatingDismissListener implements DialogInterface.OnDismissListener {
    public RatingDismissListener() {
    }

    /**
     * Drops the static reference so the dismissed dialog and its activity are not held.
     */
    public final void onDismiss(DialogInterface dialogInterface) {
        C_Constant.ratingDialog = null;
    }
}
