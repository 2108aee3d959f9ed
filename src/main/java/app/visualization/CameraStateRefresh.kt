package app.visualization

import app.bootstrap.ServiceLocator

/**
 * The camera's state changed (how the device is held): every configurator screen shows again
 * where the AR session stands, from the store's mode and camera state.
 */
object CameraStateRefresh : Runnable {
    override fun run() {
        val router = ServiceLocator.getRouter()
        val store = router.configurationStore
        for (fragment in router.fragmentHost.fragments) {
            fragment.runOnViewReady { it.applyMode(store.mode, store.cameraState) }
        }
    }
}
