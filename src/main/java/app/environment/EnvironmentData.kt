package app.environment

/** The project environments' store (rooms, server and user captures), as the project repository names it. */
typealias EnvironmentData = app.capture.CaptureUpdateManager

/** The changes of a saved capture, as the capture save action names them. */
typealias CaptureUpdateType = app.capture.CaptureUpdateType
