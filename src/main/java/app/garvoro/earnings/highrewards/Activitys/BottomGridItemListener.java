package app.garvoro.earnings.highrewards.Activitys;

import app.garvoro.earnings.highrewards.Adapter.C_HomeBottomSheetAdapter;
import app.garvoro.earnings.highrewards.Utils.C_Constant;

/**
 * Click listener for bottom grid items.
 * Handles deep link navigation when a bottom grid item is tapped.
 */
class BottomGridItemListener implements C_HomeBottomSheetAdapter.BottomListItemClick {
    public final C_MainActivity activity;
    public BottomGridItemListener(C_MainActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(int position) {
        // The position indexes mainResponse.getBottomGrid(), the same list the adapter was built
        // from. Only the screen number is passed on.
        C_Constant.handleDeepLink(activity, activity.mainResponse.getBottomGrid().get(position).getScreenNo(), "", "", "", "", "");
    }
}
