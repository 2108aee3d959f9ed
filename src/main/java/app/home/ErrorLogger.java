/*
 * Shared error consumer that only passes each throwable to StateLogHelper.wrapSilentError; the
 * result is discarded and nothing is shown.
 */
package app.home;

import app.debug.report.StateLogHelper;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorLogger implements Consumer {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(th, "throwable");
        StateLogHelper.wrapSilentError(th);
    }
}
