/*
 * Re-enables a view from a java.util.Timer callback. The task keeps the activity and the view, and
 * when it runs it hands a ViewEnableRunnable to the activity's UI thread, which calls
 * setEnabled(true).
 */
package app.garvoro.earnings.highrewards.Utils;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.TimerTask;

/**
 * Timer task that re-enables a view after its delay.
 */
class ViewEnableTimerTask extends TimerTask {
    public final Activity activity;
    public final View view;

    public ViewEnableTimerTask(AppCompatActivity appCompatActivity, View view) {
        this.activity = appCompatActivity;
        this.view = view;
    }

    /**
     * Timer threads must not touch views, so the work is posted to the activity's UI thread.
     */
    public final void run() {
        this.activity.runOnUiThread(new ViewEnableRunnable(this));
    }
}
