package viewer

import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d

/**
 * The 3D viewer screen, used for the VIEWER mode and for every mode without a screen of its own.
 */
object ViewerScreen {
    /** Identifies the viewer among the 3D mode screens. */
    @JvmField
    val MODE_ID: Int = Mode3d.VIEWER.ordinal
}
