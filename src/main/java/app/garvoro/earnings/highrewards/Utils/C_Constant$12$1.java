package app.garvoro.earnings.highrewards.Utils;

class C_Constant$12$1 implements Runnable {
    public final C_Constant$12 timerTask;

    public C_Constant$12$1(C_Constant$12 myTimerTask) {
        this.timerTask = myTimerTask;
    }

    /**
     * Runs on the UI thread, where view state may be changed.
     */
    public final void run() {
        this.timerTask.view.setEnabled(true);
    }
}
