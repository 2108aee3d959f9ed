package freeze

import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d

/**
 * The 3D screen of a frozen white page (FREEZE_WHITE_PAGE mode).
 */
object FreezeWhitePageScreen {
    /** Identifies this screen among the 3D mode screens. */
    @JvmField
    val MODE_ID: Int = Mode3d.FREEZE_WHITE_PAGE.ordinal
}
