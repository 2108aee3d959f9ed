/*
 * Fits the holder's TextureView to the fragment's preview size, choosing the ratio's orientation
 * from the current screen configuration.
 */
package app.camera

import android.content.res.Configuration
import com.talrerel.osmose.android.activities.fragments.camera.CameraFragmentV21

class TextureAspectUpdater(val fragment: CameraFragmentV21) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        val holder = o as CameraViewHolder
        val orientation = holder.resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            holder.textureView().setAspectRatio(CameraFragmentV21.getPreviewSize(fragment)!!.width, CameraFragmentV21.getPreviewSize(fragment)!!.height)
        } else {
            // Any orientation other than landscape swaps the sides, so a 1920x1080 preview gives
            // ratio 1080x1920 for an upright view.
            holder.textureView().setAspectRatio(CameraFragmentV21.getPreviewSize(fragment)!!.height, CameraFragmentV21.getPreviewSize(fragment)!!.width)
        }
        return Unit
    }
}
