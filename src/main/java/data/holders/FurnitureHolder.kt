package data.holders

/**
 * Declares an empty singleton object that has no members here.
 */
object FurnitureHolder
