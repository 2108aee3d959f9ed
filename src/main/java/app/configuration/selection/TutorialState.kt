package app.configuration.selection

/** Whether the step by step help shows over the configurator: from its first step to its end. */
class TutorialState {
    @JvmField
    var displayed: Boolean = false

    fun isDisplayed(): Boolean = displayed
}
