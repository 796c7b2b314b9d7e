package app.garvoro.earnings.highrewards.Activitys;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * Dismiss listener for the home dialog. After a delay, requests notification permission.
 */
class HomeDialogDismissListener implements DialogInterface.OnDismissListener {
    public final C_MainActivity activity;
    public HomeDialogDismissListener(C_MainActivity activity) { this.activity = activity; }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Uses the main looper. 500 ms here plus 2000 ms inside requestNotificationPermission puts
        // the prompt about 2.5 s after dismissal.
        new Handler(Looper.getMainLooper()).postDelayed(new HomeDialogDismissRunnable(this), 500);
    }
}
