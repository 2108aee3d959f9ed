/*
 * Declares an empty singleton object in app.home with no members.
 */
package app.home

object BaseFragmentCompanion {
}
