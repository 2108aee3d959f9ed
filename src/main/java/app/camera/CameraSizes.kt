/*
 * Declares a class with nothing in it but an empty companion object.
 */
package app.camera

class CameraSizes {
    companion object
}
