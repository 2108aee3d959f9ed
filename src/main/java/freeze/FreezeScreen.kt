package freeze

import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d

/**
 * The 3D screen of a frozen photo, for the FREEZE, FREEZE_PRECOMPUTED and ERASER modes.
 */
object FreezeScreen {
    /** Identifies this screen among the 3D mode screens. */
    @JvmField
    val MODE_ID: Int = Mode3d.FREEZE.ordinal
}
