package app.chooser2

/**
 * Declares no members, so an instance carries no state.
 */
internal class SectionHolder
