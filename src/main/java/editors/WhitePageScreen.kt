package editors

import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d

/**
 * The 3D screen of the white page, for its camera and editor modes.
 */
object WhitePageScreen {
    /** Identifies this screen among the 3D mode screens. */
    @JvmField
    val MODE_ID: Int = Mode3d.WHITEPAGE_CAMERA.ordinal
}
