package app.garvoro.earnings.highrewards.Activitys;

import app.garvoro.earnings.highrewards.Adapter.C_QuickTaskAdapter;
import app.garvoro.earnings.highrewards.Models.C_HomeDataItemModel;
import app.garvoro.earnings.highrewards.Models.C_HomeDataListItemModel;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import java.util.List;

/**
 * Click listener for quick task items.
 */
class QuickTaskItemListener implements C_QuickTaskAdapter.QuickTaskItemClick {
    public final C_MainActivity activity;
    public final C_HomeDataListItemModel model;
    public QuickTaskItemListener(C_MainActivity activity, C_HomeDataListItemModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onTaskClick(int position) {
        // Logged-out users get the login dialog, and no task is tracked.
        if (C_Prefs.getInstance().getBoolean("isLogin")) {
            // The index is saved so onResume can find this task once the timer has run out.
            activity.selectedTaskIndex = position;
            C_Constant.handleDeepLink(activity, model.getData().get(position).getScreenNo(), model.getData().get(position).getTitle(), model.getData().get(position).getUrl(), model.getData().get(position).getId(), model.getData().get(position).getTaskId(), model.getData().get(position).getImage());
            List<C_HomeDataItemModel> quickTasks = model.getData();
            if (activity.quickTaskTimer != null) {
                activity.quickTaskTimer.cancel();
            }
            // Each tap restarts the timer and its wait, so a finished timer of an earlier tap pays
            // nothing. The delay is in seconds, so "30" becomes 30000 ms. A
            // non-numeric delay throws after navigation has already started.
            activity.quickTaskTimer = new QuickTaskCountDownTimer(activity, Integer.parseInt(quickTasks.get(position).getDelay()) * 1000L);
            activity.quickTaskStarted = true;
            activity.quickTaskFinished = false;
            activity.quickTaskTimer.start();
        } else {
            C_Constant.showLoginDialog(activity);
        }
    }
}
