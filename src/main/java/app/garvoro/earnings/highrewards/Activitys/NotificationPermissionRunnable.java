/*
 * Asks OneSignal for push notification permission and passes the outcome to
 * ContinueResultConsumer; the run is posted 2000 ms after requestNotificationPermission is called.
 */
package app.garvoro.earnings.highrewards.Activitys;

import com.onesignal.Continue;
import com.onesignal.OneSignal;

/**
 * Runnable that requests push notification permission from OneSignal.
 */
class NotificationPermissionRunnable implements Runnable {
    @Override
    public void run() {
        try {
            // Any exception is printed, so a failed request does not escape the posted runnable.
            OneSignal.getNotifications().requestPermission(true, Continue.with(new ContinueResultConsumer()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
