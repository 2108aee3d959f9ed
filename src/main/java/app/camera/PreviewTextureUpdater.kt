/*
 * Sets the aspect ratio of the holder's TextureView from a shared preview size, then binds its
 * SurfaceTexture to the fragment's camera as the preview target.
 */
package app.camera

import app.geometry.FloatPair
import app.geometry.IntSize
import com.talrerel.osmose.android.activities.fragments.camera.CameraFragment
import java.io.IOException
import kotlin.jvm.internal.Ref

class PreviewTextureUpdater(
    val swapped: Ref.BooleanRef,
    val sizeRef: Ref.ObjectRef<*>,
    val fragment: CameraFragment,
    val onError: IntSize,
    val onRetry: FloatPair,
    val onFallback: FloatPair
) : Function1<Any?, Any?> {
    override fun invoke(viewHolder: Any?): Any? {
        val holder = viewHolder as CameraViewHolder
        // When swapped is set, width and height trade places: a 1280x720 size gives ratio
        // 720x1280.
        holder.textureView().setAspectRatio(
            if (swapped.element) (sizeRef.element as PreviewSizeInfo).height else (sizeRef.element as PreviewSizeInfo).width,
            if (swapped.element) (sizeRef.element as PreviewSizeInfo).width else (sizeRef.element as PreviewSizeInfo).height
        )
        try {
            CameraFragment.getCamera(fragment)!!.setPreviewTexture(holder.textureView().surfaceTexture)
        } catch (e: IOException) {
            // A failed bind passes the three stored values to the fragment's failure handler
            // instead of throwing.
            fragment.handlePreviewFailure(onError, onRetry, onFallback)
        }
        return Unit
    }
}
