package app.garvoro.earnings.highrewards.Activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

/**
 * BroadcastReceiver for handling results from quick task and other background tasks.
 * Updates the UI when a quick task completes successfully.
 */
class ResultBroadcastReceiver extends BroadcastReceiver {
    /**
     * Registered for three actions, but only QUICK_TASK_RESULT is acted on. The other two are
     * received and ignored.
     */
    public final C_MainActivity activity;
    public ResultBroadcastReceiver(C_MainActivity activity) { this.activity = activity; }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Extras are read before the action is checked, so every delivered intent must carry them.
        String taskId = intent.getExtras().getString("id");
        String action = intent.getAction();

        if (action.equals("QUICK_TASK_RESULT")) {
            // Status "1" means success. Any other value only clears the selected index.
            boolean taskSuccess = intent.getExtras().getString("status").equals("1");
            if (taskSuccess) {
                // Remove the completed task from the adapter list
                for (int k = 0; k < activity.quickTaskAdapter.items.size(); k++) {
                    if (activity.quickTaskAdapter.items.get(k).getId().equals(taskId)) {
                        activity.quickTaskAdapter.items.remove(k);
                        activity.quickTaskAdapter.notifyDataSetChanged();
                        break;
                    }
                }

                // Update wallet balance display
                if (C_Prefs.getInstance().getBoolean("isLogin") && activity.mainResponse.getTaskBalance() != null) {
                    activity.balanceText.setText(C_Prefs.getInstance().getEarningPointString() + " + " + C_Constant.getRupeeBalance());
                } else {
                    activity.balanceText.setText(C_Prefs.getInstance().getEarningPointString());
                }

                // Remove empty quick task list from the layout
                if (activity.quickTaskAdapter.items.size() == 0) {
                    activity.contentContainer.removeView(activity.quickTaskView);
                }
            }
            // Clearing the index keeps onResume from saving this task again.
            activity.selectedTaskIndex = -1;
        }
    }
}
