/*
 * How a failure is handled; RetryErrorHandler and RetryingDownloadTask branch on it.
 */
package app.configsync;

public enum ErrorPolicy {
    DEBUG_LOG_AND_CONTINUE,
    LOG_AND_CONTINUE,
    ERROR,
    RETRY,
    SILENCE
}
