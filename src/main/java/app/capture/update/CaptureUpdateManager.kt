package app.capture.update

/** The capture store, as the dispatch of capture updates names it. */
typealias CaptureUpdateManager = app.capture.CaptureUpdateManager

typealias CaptureUpdateTask = app.capture.CaptureUpdateTask

typealias CaptureUpdateType = app.capture.CaptureUpdateType
