/*
 * Predicate for onErrorComplete that reports each error through StateLogHelper and then returns
 * true, so every error is swallowed after logging.
 */
package app.cache;

import app.debug.report.StateLogHelper;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Predicate;

public final class ErrorFilter implements Predicate {
    /**
     * Stateless singleton shared by all callers.
     */
    public static final ErrorFilter INSTANCE = new ErrorFilter();

    @Override
    public boolean test(Object obj) {
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(th, "throwable");
        StateLogHelper.wrapSilentError(th).error.report();
        return true;
    }
}
