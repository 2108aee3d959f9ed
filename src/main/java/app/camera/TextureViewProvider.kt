/*
 * Finds the camera texture view in the owning holder and casts it to AutoFitTextureView; a view
 * that is missing or of another type throws.
 */
package app.camera

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.AutoFitTextureView

class TextureViewProvider(private val owner: CameraViewHolder) : Function0<Any?> {

    override operator fun invoke(): Any? {
        return owner.findView(R.id.fragment_camera_texture) as AutoFitTextureView
    }
}
