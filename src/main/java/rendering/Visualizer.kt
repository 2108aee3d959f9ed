package rendering

import app.data.SettingsProvider
import app.data.ViewFinderSettings
import app.lifecycle.LifecycleEvents
import ar.ArManager
import java.util.concurrent.CopyOnWriteArrayList
import render.RenderHub
import viewfinder.ViewFinderType
import watermark.Watermark

/**
 * What the 3D view shows and how: the interaction of its mode ([interactionMode], a mode id of
 * CoreUtils.getModeLayoutId), its [options] (a bit set: 1 orbit controls, 2 metrics display, 0x20
 * screenshot generator), the [watermark] drawn over it, the view finder [settings] and whether the
 * device is a smartphone.
 *
 * Its listeners run once the 3D view is created (its GL surface ready), which builds its [view];
 * each frame of the surface draws the [scene] through the render phases, and the scene tells its
 * listeners of each frame drawn.
 */
class Visualizer(
    val interactionMode: Int,
    val options: Int,
    val watermark: Watermark?,
    val settings: SettingsProvider,
    val isSmartphone: Boolean
) {
    /** Whether the floor under the furnitures is generated from their layout. */
    var floorLayoutGeneration: Boolean = false

    /** The AR session shown, if the mode films with the camera. */
    var arManager: ArManager? = null

    /** The scene drawn; null once the 3D view is disposed. */
    var scene: Scene? = Scene()
        private set

    /** The scene as the GL surface draws it: null until the surface is created. */
    var view: SceneView? = null
        private set

    /** Whether the 3D view was created. */
    var created: Boolean = false
        private set

    private val listeners = CopyOnWriteArrayList<Runnable>()

    private val onCreate = LifecycleEvents.Listener {
        view = SceneView(scene!!, com.bumptech.glide.c_2.a_3)
        created = true
        for (listener in listeners) listener.run()
    }

    private val onRender = LifecycleEvents.Listener {
        scene?.dispatcher?.dispatchFrame()
        RenderHub.instance.render { view?.draw() }
    }

    private val onDispose: LifecycleEvents.Listener = LifecycleEvents.Listener {
        LifecycleEvents.CREATE.remove(onCreate)
        LifecycleEvents.RENDER.remove(onRender)
        LifecycleEvents.DISPOSE.remove(onDispose)
        view?.dispose()
        view = null
        scene = null
        created = false
    }

    init {
        LifecycleEvents.CREATE.add(onCreate)
        LifecycleEvents.RENDER.add(onRender)
        LifecycleEvents.DISPOSE.add(onDispose)
    }

    /** The view finder drawn, when the settings name one. */
    val viewFinder: ViewFinderType?
        get() = (settings as? ViewFinderSettings)?.viewFinder

    /** Whether an option bit is set. */
    fun hasOption(option: Int): Boolean = options and option != 0

    /** Runs [listener] once the 3D view is created, at once if it already is. */
    fun addListener(listener: Runnable) {
        listeners.add(listener)
        if (created) listener.run()
    }

    fun removeListener(listener: Runnable) {
        listeners.remove(listener)
    }
}
