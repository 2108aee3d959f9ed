/*
 * Declares a class with no members except an empty companion object.
 */
package app.util

class Defaults {

    companion object
}
