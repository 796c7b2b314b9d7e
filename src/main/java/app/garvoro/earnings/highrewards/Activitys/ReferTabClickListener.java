package app.garvoro.earnings.highrewards.Activitys;

import android.view.View;

/**
 * Click listener for the Refer tab in the bottom navigation bar.
 */
class ReferTabClickListener implements View.OnClickListener {
    public final C_MainActivity activity;
    public ReferTabClickListener(C_MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        // Highlights Refer and opens C_ReferActivity. onResume later restores Home.
        activity.openReferTab();
    }
}
