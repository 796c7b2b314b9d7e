package app.garvoro.earnings.highrewards.Activitys;

class C_WithdrawListActivity$4 implements Runnable {
    public final C_WithdrawListActivity activity;

    public C_WithdrawListActivity$4(C_WithdrawListActivity withdrawListActivity) {
        this.activity = withdrawListActivity;
    }

    @Override
    public final void run() {
        // Wraps slideIndex to 0 once it equals the slide count, then shows that page and advances
        // the index.
        if (this.activity.slideIndex == this.activity.withdrawResponse.getHomeSlider().size()) {
            this.activity.slideIndex = 0;
        }
        this.activity.sliderPager.setCurrentItem(this.activity.slideIndex++, true);
    }
}
