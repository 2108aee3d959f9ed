package app.ui

/**
 * The direct sender style, once read from the resources.
 */
object DirectSenderSettings {
    @JvmStatic
    var style: DirectSenderStyle? = null
}
