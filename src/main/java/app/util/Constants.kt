/*
 * Declares a class whose only content is an empty companion object.
 */
package app.util

class Constants {
    companion object
}
