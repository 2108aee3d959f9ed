package app.ui

/** What a help step points at, as the help's animator names [ConfigTargetInfo]. */
typealias StepType = ConfigTargetInfo
