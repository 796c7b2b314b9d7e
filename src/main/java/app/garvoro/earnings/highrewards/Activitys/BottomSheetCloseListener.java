package app.garvoro.earnings.highrewards.Activitys;

import android.view.View;

/**
 * Click listener for the bottom sheet close button.
 * Hides the bottom sheet and shows the home dialog.
 */
class BottomSheetCloseListener implements View.OnClickListener {
    public final C_MainActivity activity;
    public BottomSheetCloseListener(C_MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.bottomSheetLayout.setVisibility(View.GONE);
        // The home dialog waits for this sheet to close, so this is where it gets its turn.
        activity.showHomeDialog();
    }
}
