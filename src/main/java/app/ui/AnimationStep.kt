package app.ui

/** A step of the configurator's step by step help with its index among the steps, as the help's animator takes it. */
typealias AnimationStep = IndexedValue<HelpStep>
