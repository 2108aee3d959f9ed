package placement

import editors.WhitePageScreen

/**
 * The interaction of the white page: the furniture is placed on the white page filmed by the
 * device's camera.
 */
object PlacementInteraction {
    /** The mode id of the white page screen (see CoreUtils.getModeLayoutId). */
    @JvmField
    val MODE_ID: Int = WhitePageScreen.MODE_ID
}
