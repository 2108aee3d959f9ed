package help

/** The state of the step by step help: the [index] of the step shown (-1 before the first). */
class TutorialViewModel(val index: Int)
