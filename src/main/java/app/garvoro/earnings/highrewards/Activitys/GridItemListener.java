/*
 * Routes a tap on a "grid" section tile to C_Constant.handleDeepLink, after first passing the
 * tapped view to C_Constant.disableViewTemporarily.
 */
package app.garvoro.earnings.highrewards.Activitys;

import android.view.View;

import app.garvoro.earnings.highrewards.Adapter.C_GridTypeAdapter;
import app.garvoro.earnings.highrewards.Models.C_HomeDataListItemModel;
import app.garvoro.earnings.highrewards.Utils.C_Constant;

/**
 * Click listener for grid items in the home data list.
 */
class GridItemListener implements C_GridTypeAdapter.GridItemClick {
    public final C_MainActivity activity;
    public final C_HomeDataListItemModel model;
    public GridItemListener(C_MainActivity activity, C_HomeDataListItemModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onItemClick(int position, View view) {
        C_Constant.disableViewTemporarily(activity, view);
        // Reads getGridData rather than getData, because that is the list the "grid" section's
        // adapter was built from, so a position matches the tile that was tapped.
        C_Constant.handleDeepLink(activity, model.getGridData().get(position).getScreenNo(), model.getGridData().get(position).getTitle(), model.getGridData().get(position).getUrl(), model.getGridData().get(position).getId(), model.getGridData().get(position).getTaskId(), model.getGridData().get(position).getImage());
    }
}
