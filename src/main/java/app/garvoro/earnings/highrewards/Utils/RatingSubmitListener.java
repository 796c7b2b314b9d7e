/*
 * Handles the rating dialog's submit button. A rating of 4 or more closes C_Constant.ratingDialog,
 * records in C_Prefs that a review was given, and sends the user to this app's store page.
 */
package app.garvoro.earnings.highrewards.Utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.garvoro.earnings.highrewards.Activitys.C_WithdrawSubTypeActivity;

import com.willy.ratingbar.RotationRatingBar;

class RatingSubmitListener implements View.OnClickListener {
    public final Context context;
    public final RotationRatingBar ratingBar;

    public RatingSubmitListener(C_WithdrawSubTypeActivity context, RotationRatingBar rotationRatingBar) {
        this.context = context;
        this.ratingBar = rotationRatingBar;
    }

    /**
     * Ratings under 4 stop here; only an empty rating (0) shows a toast, so 1 to 3.5 stars do
     * nothing on this button.
     */
    public final void onClick(View view) {
        if (this.ratingBar.getRating() < 4.0f) {
            if (this.ratingBar.getRating() <= 0.0f) {
                Toast.makeText(this.context, "Please select rating stars", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // The dialog is closed before the store activity takes over, and this line assumes
        // ratingDialog is still set.
        C_Constant.ratingDialog.dismiss();
        // Counts store redirects and marks the review as given before leaving the app.
        C_Prefs.getInstance().putInt("ratePopupMoveToPlayStoreCount", C_Prefs.getInstance().getInt("ratePopupMoveToPlayStoreCount") + 1);
        C_Prefs.getInstance().putBoolean("isReviewGiven", true);
        // The running app's own package name is used, so both store links point at this app.
        String packageName = this.context.getPackageName();
        try {
            // The market scheme needs an app that can handle it; where none exists,
            // ActivityNotFoundException leads to the store's web page for the same package id.
            this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
