package app.garvoro.earnings.highrewards.Activitys;

import app.garvoro.earnings.highrewards.Adapter.C_WithDrawViewPagerAdapter;
import app.garvoro.earnings.highrewards.Models.C_WithdrawTypeResponseModel;
import app.garvoro.earnings.highrewards.Utils.C_Constant;

/**
 * Slider tap handler. It holds the response it was built with, so taps resolve against that slider
 * list even if withdrawResponse is replaced later.
 */
class C_WithdrawListActivity$3 implements C_WithDrawViewPagerAdapter.ItemClick {
    public final C_WithdrawListActivity activity;

    public final C_WithdrawTypeResponseModel response;

    public C_WithdrawListActivity$3(C_WithdrawListActivity withdrawListActivity, C_WithdrawTypeResponseModel withdrawTypeResponseModel) {
        this.activity = withdrawListActivity;
        this.response = withdrawTypeResponseModel;
    }

    @Override
    public final void onItemClick(int i) {
        C_WithdrawListActivity withdrawListActivity = this.activity;
        C_WithdrawTypeResponseModel withdrawTypeResponseModel = this.response;
        // i must be a valid index into getHomeSlider(). The fifth argument is always null.
        C_Constant.handleDeepLink(withdrawListActivity, withdrawTypeResponseModel.getHomeSlider().get(i).getScreenNo(), withdrawTypeResponseModel.getHomeSlider().get(i).getTitle(), withdrawTypeResponseModel.getHomeSlider().get(i).getUrl(), withdrawTypeResponseModel.getHomeSlider().get(i).getId(), null, withdrawTypeResponseModel.getHomeSlider().get(i).getImage());
    }
}
