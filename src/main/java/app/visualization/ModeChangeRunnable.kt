package app.visualization

/**
 * The configurator left the AR mode while the 3D view shows: the view gives back the camera's
 * resources.
 */
class ModeChangeRunnable(private val owner: VisualizationArFragment) : Runnable {
    override fun run() {
        owner.releaseArSession()
    }
}
