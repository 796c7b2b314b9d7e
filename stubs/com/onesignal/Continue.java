// Stand-in for com.onesignal.Continue (OneSignal 5, not served here): turns a Java Consumer into the Kotlin
// Continuation the OneSignal calls take.
package com.onesignal;

import java.util.function.Consumer;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public class Continue {
    public static <R> Continuation<R> with(Consumer<ContinueResult<R>> onFinished) {
        return new Continuation<R>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            @SuppressWarnings("unchecked")
            public void resumeWith(Object result) {
                if (result instanceof Result.Failure) {
                    // The failure's exception is dropped here, while the real ContinueResult also
                    // carries it through getThrowable().
                    onFinished.accept(new ContinueResult<>(false, null));
                } else {
                    onFinished.accept(new ContinueResult<>(true, (R) result));
                }
            }
        };
    }
}
