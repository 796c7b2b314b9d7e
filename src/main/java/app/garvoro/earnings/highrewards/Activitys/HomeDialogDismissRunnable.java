package app.garvoro.earnings.highrewards.Activitys;

/**
 * Runnable that requests push notification permission after the home dialog is dismissed.
 */
class HomeDialogDismissRunnable implements Runnable {
    public final HomeDialogDismissListener listener;
    public HomeDialogDismissRunnable(HomeDialogDismissListener listener) { this.listener = listener; }

    @Override
    public void run() {
        // The same permission request that runs when no home dialog is shown.
        listener.activity.requestNotificationPermission();
    }
}
