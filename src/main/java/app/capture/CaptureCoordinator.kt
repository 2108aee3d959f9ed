package app.capture

/** The capture controller, as the capture actions and collectors name it. */
typealias CaptureCoordinator = CaptureController
