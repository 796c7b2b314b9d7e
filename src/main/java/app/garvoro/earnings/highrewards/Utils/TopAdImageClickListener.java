/*
 * Opens the destination of a top ad when its image is tapped. It hands the activity and every
 * field of the stored C_TopAdsModel to C_Constant.handleDeepLink, and the fields are read at click
 * time.
 */
package app.garvoro.earnings.highrewards.Utils;

import android.app.Activity;
import android.view.View;

import app.garvoro.earnings.highrewards.Models.C_TopAdsModel;

class TopAdImageClickListener implements View.OnClickListener {
    public final Activity activity;
    public final C_TopAdsModel topAdsModel;

    public TopAdImageClickListener(Activity activity, C_TopAdsModel c_TopAdsModel) {
        this.activity = activity;
        this.topAdsModel = c_TopAdsModel;
    }

    /**
     * Passes the ad model's fields to handleDeepLink in its order: screen number, title, url, id,
     * task id, image.
     */
    public final void onClick(View view) {
        C_Constant.handleDeepLink(this.activity, this.topAdsModel.getScreenNo(), this.topAdsModel.getTitle(), this.topAdsModel.getUrl(), this.topAdsModel.getId(), this.topAdsModel.getTaskId(), this.topAdsModel.getImage());
    }
}
