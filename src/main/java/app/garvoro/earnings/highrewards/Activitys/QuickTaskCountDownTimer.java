package app.garvoro.earnings.highrewards.Activitys;

import android.os.CountDownTimer;

/**
 * CountDownTimer for quick tasks with a configurable delay.
 * When the timer finishes, it marks the task as finished.
 */
class QuickTaskCountDownTimer extends CountDownTimer {
    public final C_MainActivity activity;
    public QuickTaskCountDownTimer(C_MainActivity activity, long millisRemaining) {
        // It ticks every second, but onTick does nothing. Only the end matters.
        super(millisRemaining, 1000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long timeLeft) {
    }

    @Override
    public void onFinish() {
        // Marks the wait as complete. onResume saves the reward only if the task is still marked
        // started.
        activity.quickTaskFinished = true;
        activity.quickTaskTimer.cancel();
        activity.quickTaskTimer = null;
    }
}
