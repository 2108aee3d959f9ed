/*
 * Shared RxJava Consumer that casts each received item to Throwable, rejects null with a
 * NullPointerException, and passes the throwable to StateLogHelper.logSilentError.
 */
package app.sender;

import app.debug.report.StateLogHelper;
import app.debug.report.StateLogger;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ThrowableLogger implements Consumer {
    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    @Override
    public void accept(Object object) {
        Throwable throwable = (Throwable) object;
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        StateLogger.helper.getClass();
        StateLogHelper.logSilentError(throwable);
    }
}
