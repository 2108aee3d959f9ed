package app.ui

/**
 * Which label of an output type is asked for: the send action's, or the button's title.
 */
enum class SendLabelType {
    SEND,
    BUTTON,
}
