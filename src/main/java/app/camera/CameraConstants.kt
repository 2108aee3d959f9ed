/*
 * Declares a class with no members except an empty companion object.
 */
package app.camera

class CameraConstants {
    companion object
}
