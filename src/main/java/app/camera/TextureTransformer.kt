/*
 * Builds a transform matrix that maps the camera preview buffer onto a TextureView of the given
 * size for the display's current rotation, and applies it. Nothing happens while the fragment has
 * no preview size. At 90 or 270 degrees the view rect is mapped onto a centered buffer rect,
 * scaled to cover the view and rotated. At 180 degrees it is only rotated, and at 0 the identity
 * matrix is applied.
 */
package app.camera

import android.graphics.Matrix
import android.graphics.RectF
import android.os.Build
import android.view.Surface
import com.talrerel.osmose.android.activities.fragments.camera.CameraFragmentV21

class TextureTransformer(
    private val fragment: CameraFragmentV21,
    private val viewWidth: Int,
    private val viewHeight: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val viewHolder = p1 as CameraViewHolder
        if (CameraFragmentV21.getPreviewSize(fragment) != null) {
            val activity = fragment.requireActivity()
            val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) activity.getDisplay() else activity.getWindowManager().getDefaultDisplay()
            // A null display is treated as unrotated.
            val rotation = display?.rotation ?: Surface.ROTATION_0
            val matrix = Matrix()
            val viewRect = RectF(0.0f, 0.0f, viewWidth.toFloat(), viewHeight.toFloat())
            // Sides are swapped relative to the preview size, so 1920x1080 gives a 1080x1920 rect.
            val bufferRect = RectF(0.0f, 0.0f, CameraFragmentV21.getPreviewSize(fragment)!!.height.toFloat(), CameraFragmentV21.getPreviewSize(fragment)!!.width.toFloat())
            val centerX = viewRect.centerX()
            val centerY = viewRect.centerY()
            if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
                bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
                matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
                // The larger ratio makes the preview cover the view. For a 1080x1920 view and a
                // 1920x1080 preview, this is max(1920/1080, 1080/1920), about 1.78.
                val scale: Float = Math.max(viewHeight.toFloat() / CameraFragmentV21.getPreviewSize(fragment)!!.height,
                        viewWidth.toFloat() / CameraFragmentV21.getPreviewSize(fragment)!!.width)
                matrix.postScale(scale, scale, centerX, centerY)
                // ROTATION_90 is 1 and ROTATION_270 is 3, so this rotates by -90 or 90 degrees.
                matrix.postRotate((90 * (rotation - 2)).toFloat(), centerX, centerY)
            } else if (Surface.ROTATION_180 == rotation) {
                matrix.postRotate(180.0f, centerX, centerY)
            }

            viewHolder.textureView().setTransform(matrix)
        }
        return Unit
    }
}
