package ar

import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d

/**
 * The 3D screen of the AR mode.
 */
object ArScreen {
    /** Identifies this screen among the 3D mode screens. */
    @JvmField
    val MODE_ID: Int = Mode3d.AR.ordinal
}
