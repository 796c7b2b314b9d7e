package app.garvoro.earnings.highrewards.Activitys;

import android.content.Intent;
import android.view.View;

import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

/**
 * History-button listener. Logged-in users open redeem history with type "17", and everyone else
 * gets the login dialog.
 */
class C_WithdrawListActivity$2 implements View.OnClickListener {
    public final C_WithdrawListActivity activity;

    public C_WithdrawListActivity$2(C_WithdrawListActivity withdrawListActivity) {
        this.activity = withdrawListActivity;
    }

    @Override
    public final void onClick(View view) {
        if (C_Prefs.getInstance().getBoolean("isLogin")) {
            Intent intent = new Intent(this.activity, C_PointHistoryActivity.class);
            intent.putExtra("type", "17");
            intent.putExtra("title", "Redeem History");
            intent.putExtra("historyName", "No redeem history");
            this.activity.startActivity(intent);
            // Returning here keeps the login dialog from showing after history opens.
            return;
        }
        C_Constant.showLoginDialog(this.activity);
    }
}
