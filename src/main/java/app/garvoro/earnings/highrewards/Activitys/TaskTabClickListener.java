package app.garvoro.earnings.highrewards.Activitys;

import android.view.View;

/**
 * Click listener for the Task tab in the bottom navigation bar.
 */
class TaskTabClickListener implements View.OnClickListener {
    public final C_MainActivity activity;
    public TaskTabClickListener(C_MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        // Highlights Task and opens C_TaskListActivity. onResume later restores Home.
        activity.openTaskListTab();
    }
}
