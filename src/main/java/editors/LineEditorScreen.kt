package editors

import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d

/**
 * The 3D screen of the line editor (LINE_EDITOR mode).
 */
object LineEditorScreen {
    /** Identifies this screen among the 3D mode screens. */
    @JvmField
    val MODE_ID: Int = Mode3d.LINE_EDITOR.ordinal
}
