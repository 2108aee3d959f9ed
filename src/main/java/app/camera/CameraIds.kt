/*
 * Declares a class whose only member is an empty companion object.
 */
package app.camera

class CameraIds {
    companion object
}
