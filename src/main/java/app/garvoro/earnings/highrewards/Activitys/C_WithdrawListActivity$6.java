package app.garvoro.earnings.highrewards.Activitys;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the dot indicators in step with the selected page. The two scroll callbacks are left
 * empty.
 */
class C_WithdrawListActivity$6 implements ViewPager.OnPageChangeListener {
    public final C_WithdrawListActivity activity;

    public C_WithdrawListActivity$6(C_WithdrawListActivity withdrawListActivity) {
        this.activity = withdrawListActivity;
    }

    @Override
    public void onPageSelected(int i) {
        this.activity.updateDots(i);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }
}
