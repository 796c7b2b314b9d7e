// Stand-in for com.onesignal.ContinueResult (OneSignal 5, not served here).
package com.onesignal;

public class ContinueResult<R> {
    private final boolean isSuccess;
    private final R data;

    ContinueResult(boolean isSuccess, R data) {
        this.isSuccess = isSuccess;
        this.data = data;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public R getData() {
        return data;
    }
}
