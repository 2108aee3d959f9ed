/*
 * Declares a class holding only an empty companion object, nothing else.
 */
package app.camera

class CameraStateFlag {
    companion object
}
