package app.ui.screens

import android.graphics.SurfaceTexture
import android.view.TextureView
import android.view.View
import com.google.android.gms.vision.CameraSource
import com.talrerel.osmose.android.seguin.R
import showcase.BaseChooserHolder

/**
 * The view content of a camera screen: [preview] is the camera feed shown in its texture view,
 * looked up on first use.
 */
class CameraViewHolder(view: View) : BaseChooserHolder(view) {
    val preview: Lazy<Preview> = lazy { Preview(findView(R.id.fragment_camera_texture) as TextureView) }

    /**
     * The camera feed shown in [textureView]: the camera source that feeds it and the surface it
     * draws on, while they exist.
     */
    class Preview(val textureView: TextureView) {
        var cameraSource: CameraSource? = null
        var surface: SurfaceTexture? = null
    }
}
