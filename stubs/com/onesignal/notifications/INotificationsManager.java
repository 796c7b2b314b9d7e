// Stand-in for com.onesignal.notifications.INotificationsManager (OneSignal 5, not served here).
package com.onesignal.notifications;

import kotlin.coroutines.Continuation;

public interface INotificationsManager {
    void requestPermission(boolean fallbackToSettings, Continuation<Boolean> continuation);
}
