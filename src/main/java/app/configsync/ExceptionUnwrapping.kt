package app.configsync

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import io.reactivex.rxjava3.exceptions.UndeliverableException
import java.util.concurrent.CompletionException
import java.util.concurrent.ExecutionException

/**
 * The error behind the wrappers that futures and RxJava put around it (an execution, completion,
 * undeliverable or unhandled error), or this error when it is not such a wrapper.
 */
internal fun Throwable.unwrapException(): Throwable {
    var error: Throwable = this
    while (true) {
        val cause = error.cause
        val isWrapper = error is ExecutionException ||
            error is CompletionException ||
            error is UndeliverableException ||
            error is OnErrorNotImplementedException
        if (!isWrapper || cause == null || cause === error) {
            return error
        }
        error = cause
    }
}
