/*
 * Declares an empty singleton object; no members are defined here.
 */
package store.mode

object StoreModeConstants
