/*
 * Receives a OneSignal ContinueResult, typed as Object through the raw Consumer, and on success
 * compares its Boolean data with Boolean.TRUE.
 */
package app.garvoro.earnings.highrewards.Activitys;

import com.onesignal.ContinueResult;

import java.util.function.Consumer;

public final class ContinueResultConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        // The unchecked cast throws ClassCastException for any object that is not a
        // ContinueResult.
        ContinueResult<Boolean> continueResult = (ContinueResult) obj;
        if (continueResult.isSuccess()) {
            Boolean.TRUE.equals(continueResult.getData());
        }
    }
}
