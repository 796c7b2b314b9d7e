package app.garvoro.earnings.highrewards.Activitys;

import android.view.View;

/**
 * Back-button listener that only forwards to the activity's onBackPressed.
 */
class C_WithdrawListActivity$1 implements View.OnClickListener {
    public final C_WithdrawListActivity activity;

    public C_WithdrawListActivity$1(C_WithdrawListActivity withdrawListActivity) {
        this.activity = withdrawListActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
