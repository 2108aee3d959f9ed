/*
 * Releases the preview's camera source, if there is one, and then clears its surface reference.
 */
package app.ui.screens

internal object CameraPreviewReleaser : (CameraViewHolder) -> Unit {
    override fun invoke(holder: CameraViewHolder) {
        val preview = holder.preview.value
        preview.cameraSource?.release()
        preview.surface = null
    }
}
