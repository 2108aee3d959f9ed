package app.capture

/**
 * The keys of the capture's background work in a subscription registry: starting one replaces
 * (and disposes) the one under the same key.
 */
enum class ProcessingKind {
    /** The native processing of a new photo into a capture. */
    NATIVE_PROCESSING,
}
