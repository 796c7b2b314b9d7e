package app.garvoro.earnings.highrewards.Activitys;

import android.view.View;

/**
 * Click listener for the "OK" button in the welcome dialog.
 * Dismisses the welcome layout and sets up the bottom sheet.
 */
class OkClickListener implements View.OnClickListener {
    public final C_MainActivity activity;
    public OkClickListener(C_MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        // Closing the welcome popup resumes the deferred bottom sheet and home dialog step.
        activity.welcomeLayout.setVisibility(View.GONE);
        activity.setupBottomSheet();
    }
}
