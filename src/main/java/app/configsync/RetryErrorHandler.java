/*
 * Decides, for each error, how a retrying stream goes on. Each error raises the counter shared on
 * the owning RetryObservable and is turned into a policy and a throwable. The returned Flowable
 * carries the decision: a single delayed emission to retry, an error to give up, or no emission at
 * all to stay silent.
 */
package app.configsync;

import app.util.CategoryQuery;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import org.jetbrains.annotations.NotNull;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class RetryErrorHandler implements Function<Throwable, Flowable<?>> {

    public final RetryObservable retryObservable;

    public RetryErrorHandler(RetryObservable retryObservable) {
        this.retryObservable = retryObservable;
    }

    @Override
    public final Flowable apply(@NotNull Throwable errorNotification) {
        Intrinsics.checkNotNullParameter(errorNotification, "errorNotification");
        RetryObservable retryObservable = this.retryObservable;
        // The count grows on every error and nothing here resets it, so it spans the whole life of
        // the RetryObservable rather than one run of failures.
        retryObservable.retryCount += 1;

        ErrorNotificationFactory factory = RetryObservable.Companion;
        final CategoryQuery errorNotificationPair = ErrorNotificationFactory.toNotification(
            errorNotification,
                retryObservable.verbose,
                retryObservable.retryCount
        );
        ErrorPolicy errorPolicy = (ErrorPolicy) errorNotificationPair.first;
        Flowable<?> flowable;
        // a missing policy is handled like a retry
        switch (errorPolicy == null ? ErrorPolicy.RETRY : errorPolicy) {
            // Every policy other than ERROR and SILENCE lands here, including both
            // log-and-continue policies.
            case RETRY:
            default:
                // With the default limit of 3, the first and second errors (counts 1 and 2) retry
                // after the delay, and the third error (count 3) gives up.
                if (((Integer)retryObservable.retryCount).compareTo((Integer)retryObservable.maxRetries) < 0) {
                    System.err.println("RetryObservable : Retry " + retryObservable.retryCount + " in " + retryObservable.delayMillis + "ms (" + retryObservable.logValue + ")");
                    System.err.println("RetryObservable : Will print stacktrace of retry cause :");
                    ((Throwable) errorNotificationPair.second).printStackTrace();
                    long delay = retryObservable.delayMillis;
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    int bufferSize = Flowable.bufferSize();
                    Scheduler scheduler = Schedulers.computation();
                    Objects.requireNonNull(unit, "unit is null");
                    Objects.requireNonNull(scheduler, "scheduler is null");
                    // emits once after the delay, which triggers the next attempt
                    flowable = Flowable.timer(Math.max(0L, delay), unit, scheduler);
                } else {
                    flowable = Flowable.error((Throwable) errorNotificationPair.second);
                }
                break;

            case ERROR:
                flowable = Flowable.error((Throwable) errorNotificationPair.second);
                break;

            case SILENCE:
                int bufferSize = Flowable.bufferSize();
                // Emits nothing for this error, so it neither triggers a retry nor passes an error
                // on.
                flowable = Flowable.empty();
        }

        return flowable;
    }
}
