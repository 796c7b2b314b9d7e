/*
 * Routes a tap on a slide in a "singleslider" section to C_Constant.handleDeepLink, using the item
 * at that position in the section's getData list.
 */
package app.garvoro.earnings.highrewards.Activitys;

import app.garvoro.earnings.highrewards.Adapter.C_SingleSliderAdapter;
import app.garvoro.earnings.highrewards.Models.C_HomeDataListItemModel;
import app.garvoro.earnings.highrewards.Utils.C_Constant;

/**
 * Click listener for single slider items in the home data list.
 */
class SingleSliderItemListener implements C_SingleSliderAdapter.ItemClick {
    public final C_MainActivity activity;
    public final C_HomeDataListItemModel model;
    public SingleSliderItemListener(C_MainActivity activity, C_HomeDataListItemModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onItemClick(int position) {
        // Passes the item's screen number, title, url, id, task id and image; a position outside
        // the list throws IndexOutOfBoundsException.
        C_Constant.handleDeepLink(activity, model.getData().get(position).getScreenNo(), model.getData().get(position).getTitle(), model.getData().get(position).getUrl(), model.getData().get(position).getId(), model.getData().get(position).getTaskId(), model.getData().get(position).getImage());
    }
}
