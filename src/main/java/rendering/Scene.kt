package rendering

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The 3D scene of the [Visualizer]: the scene that libGDX draws (its furnitures), whose
 * [dispatcher] tells its listeners of each drawn frame.
 */
class Scene : app.gdx.GdxScene() {
    val dispatcher = FrameDispatcher()
}

/** Told of each frame that the 3D view draws, before it is drawn. */
fun interface FrameListener {
    fun onFrame()
}

/** The listeners of the frames of a [Scene]. */
class FrameDispatcher {
    private val listeners = CopyOnWriteArrayList<FrameListener>()

    fun register(listener: FrameListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun unregister(listener: FrameListener) {
        listeners.remove(listener)
    }

    fun dispatchFrame() {
        for (listener in listeners) listener.onFrame()
    }
}
