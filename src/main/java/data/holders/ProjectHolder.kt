package data.holders

/**
 * Declares an empty singleton object, holding no members or state.
 */
object ProjectHolder
