// Stand-in for com.onesignal.OneSignal (OneSignal 5, not served here): no push service; the permission request
// is answered through its callback with the app's notification permission state (POST_NOTIFICATIONS on API 33+).
package com.onesignal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.onesignal.notifications.INotificationsManager;

import kotlin.coroutines.Continuation;

public class OneSignal {
    private static Context appContext;

    private static final INotificationsManager notifications = new INotificationsManager() {
        @Override
        public void requestPermission(boolean fallbackToSettings, Continuation<Boolean> continuation) {
            boolean granted = appContext != null && (Build.VERSION.SDK_INT < 33
                    || ContextCompat.checkSelfPermission(appContext, Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED);
            // No prompt is shown and fallbackToSettings is ignored, whereas the real SDK asks the
            // user first; before initWithContext, this always answers false.
            continuation.resumeWith(granted);
        }
    };

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static INotificationsManager getNotifications() {
        return notifications;
    }
}
