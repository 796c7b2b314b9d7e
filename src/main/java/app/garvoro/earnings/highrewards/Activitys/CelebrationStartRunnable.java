package app.garvoro.earnings.highrewards.Activitys;

import android.view.View;

/**
 * Runnable that starts the celebration animation on the welcome dialog after a short delay.
 */
class CelebrationStartRunnable implements Runnable {
    public final C_MainActivity activity;
    public CelebrationStartRunnable(C_MainActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        // Posted 500 ms after the popup is shown. The view is made visible before playAnimation() is called.
        activity.celebrationAnimation.setVisibility(View.VISIBLE);
        activity.celebrationAnimation.playAnimation();
    }
}
