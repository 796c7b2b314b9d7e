package app.garvoro.earnings.highrewards.Activitys;

import android.view.View;

import app.garvoro.earnings.highrewards.Utils.C_Constant;

/**
 * Click listener for the scan & pay icon.
 * Uses a static method to handle the deep link navigation.
 */
class ScanPayClickListener implements View.OnClickListener {
    public final C_MainActivity activity;
    public ScanPayClickListener(C_MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        // Passes screen number "56" with empty title, URL, ids and image. handleDeepLink decides
        // where that leads.
        C_Constant.handleDeepLink(activity, "56", "", "", "", "", "");
    }
}
