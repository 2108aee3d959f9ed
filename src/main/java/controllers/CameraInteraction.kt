package controllers

import ar.ArScreen

/**
 * The interaction of the AR mode: the 3D camera follows the device's camera.
 */
object CameraInteraction {
    /** The mode id of the AR screen (see CoreUtils.getModeLayoutId). */
    @JvmField
    val MODE_ID: Int = ArScreen.MODE_ID
}
