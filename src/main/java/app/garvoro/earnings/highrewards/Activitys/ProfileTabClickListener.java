/*
 * Handles a tap on the Profile (More) tab: it highlights that tab, opens C_ProfileActivity, then
 * hides the welcome overlay and the bottom sheet.
 */
package app.garvoro.earnings.highrewards.Activitys;

import android.content.Intent;
import android.view.View;

/**
 * Click listener for the Profile (More) tab in the bottom navigation bar.
 */
class ProfileTabClickListener implements View.OnClickListener {

    public final C_MainActivity activity;

    public ProfileTabClickListener(C_MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {

        // Only the profile tab shows its On icon; every other tab shows its Off icon. onResume
        // resets this highlight to Home after the user returns.
        activity.homeIconOff.setVisibility(View.VISIBLE);
        activity.homeIconOn.setVisibility(View.GONE);
        activity.rewardIconOff.setVisibility(View.VISIBLE);
        activity.rewardIconOn.setVisibility(View.GONE);
        activity.taskIconOff.setVisibility(View.VISIBLE);
        activity.taskIconOn.setVisibility(View.GONE);
        activity.referIconOff.setVisibility(View.VISIBLE);
        activity.referIconOn.setVisibility(View.GONE);
        activity.profileIconOff.setVisibility(View.GONE);
        activity.profileIconOn.setVisibility(View.VISIBLE);
        activity.startActivity(new Intent(activity, C_ProfileActivity.class));
        // Hiding the overlays directly skips the OK and close handlers, so the home dialog chain
        // does not run from this tap.
        activity.welcomeLayout.setVisibility(View.GONE);
        activity.bottomSheetLayout.setVisibility(View.GONE);


    }
}
