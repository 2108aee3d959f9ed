package data.holders

/**
 * Declares an empty singleton object; it defines no members here.
 */
object SessionHolder
