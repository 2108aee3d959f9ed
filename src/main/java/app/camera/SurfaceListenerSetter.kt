/*
 * Starts preview setup on the holder's TextureView. If its surface already exists, the fragment is
 * told the view's width and height at once; otherwise the fragment's listener is installed to wait
 * for the surface.
 */
package app.camera

import com.talrerel.osmose.android.activities.fragments.camera._CameraFragmentBase

class SurfaceListenerSetter(val fragment: _CameraFragmentBase) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        val holder: CameraViewHolder = o as CameraViewHolder
        if (holder.textureView().isAvailable) {
            _CameraFragmentBase.onTextureAvailable(fragment, holder.textureView().width, holder.textureView().height)
        } else {
            holder.textureView().surfaceTextureListener =
                _CameraFragmentBase.getSurfaceTextureListener(fragment)
        }
        return Unit
    }
}
