package app.capture

/** The capture controller's sub-controller for the capture results; its actions run on the main controller. */
internal class ResultQueue : BaseController()
