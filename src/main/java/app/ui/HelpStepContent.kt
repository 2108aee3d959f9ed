package app.ui

/**
 * What the help shows for one step: the step, its title and text, its index and the number of
 * steps.
 */
class HelpStepContent(
    val step: HelpStep,
    val title: String?,
    val text: String?,
    val index: Int,
    val count: Int,
) {
    /** What the step points at (see [HelpStep.targetType]). */
    val target: HelpStep
        get() = step
}
