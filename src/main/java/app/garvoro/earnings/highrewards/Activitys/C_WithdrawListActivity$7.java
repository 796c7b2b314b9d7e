package app.garvoro.earnings.highrewards.Activitys;

import android.content.Intent;

import app.garvoro.earnings.highrewards.Adapter.C_WithDrawTypeListAdapter;

class C_WithdrawListActivity$7 implements C_WithDrawTypeListAdapter.ListItemClick {
    public final C_WithdrawListActivity activity;

    public C_WithdrawListActivity$7(C_WithdrawListActivity withdrawListActivity) {
        this.activity = withdrawListActivity;
    }

    @Override
    public final void onItemClick(int i) {
        // Opens the sub-type screen only when isActive is non-null and equals "1". It passes that
        // item's type and title.
        if (this.activity.typeItems.get(i).getIsActive() != null) {
            if (this.activity.typeItems.get(i).getIsActive().equals("1")) {
                this.activity.startActivity(new Intent(this.activity, C_WithdrawSubTypeActivity.class).putExtra("type", this.activity.typeItems.get(i).getType()).putExtra("title", this.activity.typeItems.get(i).getTitle()));
            }
        }
    }
}
