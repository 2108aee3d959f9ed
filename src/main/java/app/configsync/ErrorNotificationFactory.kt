/*
 * Turns a failure into a Notification pairing an ErrorPolicy with the throwable to report. The
 * throwable is first unwrapped, then matched by exact class: three interrupt or rejection types
 * are silenced. Other errors first have HTTP failures turned into StatusException and some status
 * codes wrapped. They then get ERROR if they are a known error type, or else a policy chosen from
 * the debug flag, the attempt count and whether the app can retry.
 */
package app.configsync

import app.errors.ConnectionError
import app.errors.ForbiddenError
import app.errors.ParseError
import app.errors.StatusException
import app.errors.TimeoutError
import app.errors.TransientErrors
import app.exceptions.ServerErrorWrapper
import app.bootstrap.ServiceLocator
import app.notifications.Notification
import com.talrerel.osmose.core.model.configuration.ModelConfiguration
import java.io.InterruptedIOException
import java.util.concurrent.RejectedExecutionException
import retrofit2.HttpException

internal object ErrorNotificationFactory {

    /**
     * Use this method to get an usable Notification instance from a Throwable instance.
     *
     * @param errorNotificationParam Any Throwable object, must be non null.
     * @param isDebug when true, errors that are not fatal are logged and skipped or retried instead of being reported.
     * @param retryCount the current attempt; a negative value or the third attempt allows no further retry.
     *
     * @return a Notification instance holding the error policy and the resulting exception.
     */
    @JvmStatic
    fun toNotification(errorNotificationParam: Throwable, isDebug: Boolean, retryCount: Int): Notification {
        // Values 0, 1 and 2 leave room for RETRY in debug mode; 3 or any negative value, such as
        // the -1 FuturesJoiner passes, counts as the last attempt.
        val isFinished = retryCount < 0 || retryCount == 3
        val errorNotification = errorNotificationParam.unwrapException()
        // Compares exact classes, so subclasses, such as SocketTimeoutException of
        // InterruptedIOException, are not silenced here and fall through to else.
        return when (errorNotification.javaClass) {
            InterruptedIOException::class.java -> {
                System.err.println("Silenced error will print stacktrace")
                errorNotification.printStackTrace()
                Notification(ErrorPolicy.SILENCE, errorNotification)
            }
            InterruptedException::class.java -> {
                System.err.println("Silenced error will print stacktrace")
                errorNotification.printStackTrace()
                Notification(ErrorPolicy.SILENCE, errorNotification)
            }
            RejectedExecutionException::class.java -> {
                System.err.println("Silenced error will print stacktrace")
                errorNotification.printStackTrace()
                Notification(ErrorPolicy.SILENCE, errorNotification)
            }

            else -> {

                var notification: Throwable = errorNotification
                // Retrofit HTTP failures become StatusException so the code checks below see one
                // type; a throwable without a status reads as 0 and matches none of them.
                if (notification is HttpException) {
                    notification = StatusException(notification.code(), notification)
                }
                val statusCode = (notification as? StatusException)?.code ?: 0
                // 403 always becomes ForbiddenError; 500 is wrapped only outside debug, so in
                // debug a 500 stays a StatusException and reaches the retry logic below.
                if (statusCode == 403) {
                    notification = ForbiddenError(notification)
                } else if (statusCode == 500 && !isDebug) {
                    notification = ServerErrorWrapper(notification)
                }

                // Outside debug, exact TimeoutError and ForbiddenError end here with ERROR; in
                // debug they go on to the fallback policy.
                if (!isDebug) {
                    if (notification.javaClass == TimeoutError::class.java) {
                        return Notification(ErrorPolicy.ERROR, notification)
                    }
                    if (notification.javaClass == ForbiddenError::class.java) {
                        return Notification(ErrorPolicy.ERROR, notification)
                    }
                }
                if (notification.javaClass == ConnectionError::class.java) {
                    return Notification(ErrorPolicy.ERROR, notification)
                }
                // These checks return ERROR in both modes, so a ConnectionError, a transient error
                // or a ParseError is never given RETRY.
                if (TransientErrors.check(notification)) {
                    return Notification(ErrorPolicy.ERROR, notification)
                }
                if (notification.javaClass == ParseError::class.java) {
                    return Notification(ErrorPolicy.ERROR, notification)
                }

                // Policy used for errors that cannot be recovered by retrying
                val fallbackPolicy: ErrorPolicy
                var errorNotificationPolicy: ErrorPolicy
                // Debug gives RETRY until isFinished, then LOG_AND_CONTINUE, or
                // DEBUG_LOG_AND_CONTINUE when debug download is enabled; non-debug gives ERROR.
                if (isDebug) {
                    fallbackPolicy =
                        if (ModelConfiguration.isDebugDownloadEnabled) ErrorPolicy.DEBUG_LOG_AND_CONTINUE
                        else ErrorPolicy.LOG_AND_CONTINUE
                    errorNotificationPolicy = if (isFinished) fallbackPolicy else ErrorPolicy.RETRY
                } else {
                    fallbackPolicy = ErrorPolicy.ERROR
                    errorNotificationPolicy = fallbackPolicy
                }

                // Uses is checks, so subclasses of these types also get the fallback; for example
                // debug mode, status 403 and retryCount 1 give ForbiddenError with
                // LOG_AND_CONTINUE, not RETRY.
                if (notification is ConnectionError ||
                    notification is ParseError ||
                    notification is ForbiddenError ||
                    (notification is StatusException && notification.code == 404) ||
                    notification is TransientErrors ||
                    notification is TimeoutError
                ) {
                    errorNotificationPolicy = fallbackPolicy
                } else if (notification !is ServerErrorWrapper) {
                    when ((notification as? StatusException)?.code) {
                        404 -> {
                            errorNotificationPolicy = fallbackPolicy
                        }
                        // A debug 500 keeps the policy set above: RETRY at retryCount 1, the
                        // fallback at 3.
                        500 -> {
                            notification.printStackTrace()
                        }
                        else -> {
                            // Any other status, or a throwable with no status, is decided by
                            // canRetry alone, whatever isFinished is.
                            errorNotificationPolicy =
                                if (ServiceLocator.appImplementation.canRetry())
                                    ErrorPolicy.RETRY
                                else
                                    ErrorPolicy.ERROR
                        }
                    }
                }

                Notification(errorNotificationPolicy, notification)
            }
        }
    }
}
