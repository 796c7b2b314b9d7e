package app.garvoro.earnings.highrewards.Activitys;

import android.app.Dialog;
import android.view.View;

import app.garvoro.earnings.highrewards.Utils.C_Constant;

/**
 * Click listener for the home dialog action button.
 * Dismisses the dialog and handles the deep link based on the dialog's screen number.
 */
class HomeDialogButtonClickListener implements View.OnClickListener {
    public final C_MainActivity activity;
    public final Dialog dialog;
    public HomeDialogButtonClickListener(C_MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first, which also starts the delayed permission request. Dialog
        // targets pass null as the task id.
        dialog.dismiss();
        C_Constant.handleDeepLink(activity, activity.mainResponse.getHomeDialog().getScreenNo(), activity.mainResponse.getHomeDialog().getTitle(), activity.mainResponse.getHomeDialog().getUrl(), activity.mainResponse.getHomeDialog().getId(), null, activity.mainResponse.getHomeDialog().getImage());
    }
}
