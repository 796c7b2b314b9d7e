package app.garvoro.earnings.highrewards.Activitys;

import android.view.View;

/**
 * Click listener for the Reward tab in the bottom navigation bar.
 */
class RewardTabClickListener implements View.OnClickListener {
    public final C_MainActivity activity;
    public RewardTabClickListener(C_MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        // Highlights Reward and opens C_RewardActivity. onResume later restores Home.
        activity.openRewardTab();
    }
}
