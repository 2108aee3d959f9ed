package app.capturemapping

import app.capture.CaptureSource
import com.badlogic.gdx.math.Vector3

/**
 * Reads a [CaptureSource] as a user capture is built from it (UserCapture.from): its photos and
 * its camera, as copies so that the capture never shares the source's vectors.
 */
class CaptureAdapter(private val source: CaptureSource) {

    fun originalPhoto(): String? = source.originalPhoto

    fun photo(): String? = source.photo

    fun fov(): Float = source.fov

    fun cameraPosition(): Vector3 = source.cameraPosition.cpy()

    fun cameraDirection(): Vector3 = source.cameraDirection.cpy()

    fun cameraUp(): Vector3 = source.cameraUp.cpy()
}
