/*
 * Declares an empty class with no members, state or behaviour.
 */
package app.chooser.util

class ChooserUtils
