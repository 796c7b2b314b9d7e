package app.garvoro.earnings.highrewards.Activitys;

import android.view.View;

/**
 * Click listener for the Home tab in the bottom navigation bar.
 */
class HomeTabClickListener implements View.OnClickListener {
    public final C_MainActivity activity;
    public HomeTabClickListener(C_MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        // This screen is already home, so it only moves the highlight and starts nothing.
        activity.selectHomeTab();
    }
}
