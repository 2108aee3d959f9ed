package app.camera

import android.view.View
import com.talrerel.osmose.android.util.views.AutoFitTextureView
import showcase.BaseChooserHolder

/**
 * The views of a camera fragment: its preview texture, looked up once when first asked for.
 */
class CameraViewHolder(root: View) : BaseChooserHolder(root) {

    private val textureView = lazy(TextureViewProvider(this))

    fun textureView(): AutoFitTextureView = textureView.value as AutoFitTextureView
}
