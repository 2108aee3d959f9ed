/*
 * Builds the retry decisions for a stream of errors: each incoming throwable goes through a
 * RetryErrorHandler that shares this object's counter and limits. With the defaults, retries are
 * spaced 10 seconds apart, notifications are not verbose, and the third error ends the stream.
 */
package app.configsync;

import org.jetbrains.annotations.NotNull;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class RetryObservable implements Function<Flowable<Throwable>, Flowable<?>> {

    public final String logValue;
    public final boolean verbose;
    public final int maxRetries;
    public final int delayMillis;
    public int retryCount;
    public static final ErrorNotificationFactory Companion = ErrorNotificationFactory.INSTANCE;

    @Override
    public final Flowable apply(@NotNull Flowable<Throwable> throwableFlowable) {
        Intrinsics.checkNotNullParameter(throwableFlowable, "throwableFlowable");
        RetryErrorHandler handler = new RetryErrorHandler(this);
        int bufferSize = Flowable.bufferSize();
        // delayErrors is false, so a give-up error from any handler ends the result at once.
        return throwableFlowable.flatMap(handler, false, bufferSize, bufferSize);
    }

    public RetryObservable(@NotNull String logValue) {
        Intrinsics.checkNotNullParameter(logValue, "logValue");
        this.logValue = logValue;
        this.verbose = false;
        this.maxRetries = 3;
        this.delayMillis = 10000;
        this.retryCount = 0;
    }

}
