/*
 * Carries the re-enable step of ViewEnableTimerTask onto the UI thread, reading the view from the
 * task it was built with.
 */
package app.garvoro.earnings.highrewards.Utils;

class ViewEnableRunnable implements Runnable {
    public final ViewEnableTimerTask timerTask;

    public ViewEnableRunnable(ViewEnableTimerTask myTimerTask) {
        this.timerTask = myTimerTask;
    }

    /**
     * Runs on the UI thread, where view state may be changed.
     */
    public final void run() {
        this.timerTask.view.setEnabled(true);
    }
}
