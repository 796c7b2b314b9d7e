package app.garvoro.earnings.highrewards.Activitys;

import android.content.Intent;
import android.view.View;

import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

/**
 * Click listener for the wallet balance section.
 * Navigates to the wallet screen for logged-in users, or shows a login dialog.
 */
class WalletClickListener implements View.OnClickListener {
    public final C_MainActivity activity;
    public WalletClickListener(C_MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        // Login state is read from the stored "isLogin" flag. Logged-out users get the login
        // dialog instead of the wallet screen.
        if (C_Prefs.getInstance().getBoolean("isLogin")) {
            activity.startActivity(new Intent(activity, C_WalletActivity.class));
        } else {
            C_Constant.showLoginDialog(activity);
        }
    }
}
