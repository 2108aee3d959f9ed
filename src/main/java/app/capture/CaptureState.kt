package app.capture

/**
 * Where a capture taken from the 3D view stands.
 */
enum class CaptureState {
    /** No capture is under way: a new one may be triggered. */
    NO_CURRENT_CAPTURE,

    /** A capture was triggered and its result is awaited. */
    WAITING_FOR_RESULT,
}
