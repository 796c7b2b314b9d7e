package app.garvoro.earnings.highrewards.Activitys;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for the scroll view.
 * Consumes touch events when the welcome dialog or bottom sheet is visible,
 * preventing interaction with the scroll content behind overlays.
 */
class ScrollTouchListener implements View.OnTouchListener {
    public final C_MainActivity activity;
    public ScrollTouchListener(C_MainActivity activity) { this.activity = activity; }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes the touch, so the body cannot scroll while the bottom sheet or
        // welcome popup is visible.
        return activity.bottomSheetLayout.getVisibility() == View.VISIBLE || activity.welcomeLayout.getVisibility() == View.VISIBLE;
    }
}
