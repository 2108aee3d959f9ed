package help

/** What a step of the step by step help points at, as the help's actions name it. */
typealias HelpTargetType = app.ui.ConfigTargetInfo
