package app.dorraren

import android.view.View
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d

/**
 * The configurator's 3D mode and the size of its scene, read from the configurator screen's view
 * ([view], null while no screen shows: a size of 0).
 */
class SceneViewState(val mode3d: Mode3d, private val view: View?) {
    /** The scene's width in pixels. */
    val viewportWidth: Int
        get() = view?.width ?: 0

    /** The scene's height in pixels. */
    val viewportHeight: Int
        get() = view?.height ?: 0
}
