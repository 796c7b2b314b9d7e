package app.garvoro.earnings.highrewards.Activitys;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Timer tick. It posts the task to the handler so the page change runs on the handler's thread.
 */
class C_WithdrawListActivity$5 extends TimerTask {
    public final Handler handler;

    public final Runnable task;

    public C_WithdrawListActivity$5(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.task = runnable;
    }

    @Override
    public final void run() {
        this.handler.post(this.task);
    }
}
