package rendering

import android.util.Log
import app.bootstrap.AppController
import app.bootstrap2.GameApp
import app.bootstrap2.InputHandler
import app.data.DataLayer
import app.dorraren.EngineStatus
import app.graphics.AssetLoader
import app.input.InputEvents
import app.input.TouchEvent
import app.lifecycle.LifecycleEvents
import app.lifecycle.ResizeEvent
import app.render.FilteredModelBatch
import app.render.PerspectiveView
import app.render.RenderableDepthSorter
import app.render.SceneShaderProvider
import app.core.CoreUtils
import app.room.CameraViewHolder
import app.room.Furniture2
import app.room.RoomObj
import app.scene2.FocusController
import app.tasks.TaskDispatcher
import app.tasks.ViewerToolComponent
import assets.AssetProvider
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g3d.ModelInstance
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute
import com.badlogic.gdx.math.Vector3
import com.badlogic.gdx.math.collision.Ray
import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.Furniture
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.SimpleObj
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.CameraManipulator
import com.talrerel.toolbox.editiontools.component_manager.ComponentManager
import core.CameraContext
import core.EventHub
import frame.FrameEvents
import info.InfoPoiController
import model.ModelAsset
import quality.QualityLevel
import render.RenderHub
import render.geometry.GeometryRenderer
import requests.ParamAssetRequest
import roomdata.RoomDescriptor
import ui.SelectionEvent
import ui.TransitionManager2
import viewport.ViewportContext
import kotlin.math.abs

/**
 * The scene of the 3D view as its GL surface shows it, built when the surface is created
 * (GameApp.create): the camera context that the engine's commands run with (its camera comes with
 * the surface's size), the project's model batch and shaders, and each configuration of the
 * configurator as a furniture of [scene], its model loaded from the file downloaded with the
 * documents and its parts' shades put on the model's materials of the same names. The scene's
 * controllers that the commands look up (the focus and the points of information) are registered
 * on the context. Each frame draws the scene; a drag orbits the camera, a tap picks the furniture
 * under it and selects it.
 */
class SceneView(private val scene: Scene, app: GameApp) {
    /** What the engine's commands run with; its manipulator comes with the surface's size. */
    val context = CameraContext()

    private val batch = FilteredModelBatch(app.renderContext, SceneShaderProvider(QualityLevel.HIGH), RenderableDepthSorter())
    private val assets = com.bumptech.glide.c_2.l(AssetLoader::class.java) as AssetProvider
    private val hub = ComponentManager.get(EventHub.KEY) as EventHub

    /** The camera that the focus follows, and its manipulator once the surface gave it. */
    val viewport = ViewportContext(com.bumptech.glide.c_2.l(PerspectiveView::class.java) as PerspectiveView, null)

    /** The furniture of each configuration shown, by the configuration's instance id. */
    val furnitures = LinkedHashMap<Long, Furniture2>()

    /** The shades put on each furniture's materials, by material name, as last applied. */
    private val appliedShades = HashMap<Long, Map<String, Long>>()
    private val textures = HashMap<String, Texture>()

    private var down: TouchEvent? = null
    private var last: TouchEvent? = null

    private val onResize = LifecycleEvents.Listener { resize(it as ResizeEvent) }
    private val onTouchDown = LifecycleEvents.Listener {
        down = it as TouchEvent
        last = it
        context.manipulator?.touchDown()
    }
    private val onTouchDragged = LifecycleEvents.Listener {
        val touch = it as TouchEvent
        val from = last ?: touch
        context.manipulator?.touchDragged((touch.x - from.x).toFloat(), (touch.y - from.y).toFloat(), Gdx.graphics.deltaTime)
        last = touch
    }
    private val onTouchUp = LifecycleEvents.Listener {
        val touch = it as TouchEvent
        context.manipulator?.touchUp()
        val start = down
        // A touch that hardly moved is a tap.
        if (start != null && abs(touch.x - start.x) + abs(touch.y - start.y) <= TAP_SLOP) {
            pick(touch.x, touch.y)
        }
        down = null
        last = null
    }

    init {
        val transitions = TransitionManager2()
        FrameEvents.UPDATE.register(TaskDispatcher(4, transitions))
        context.putController(FocusController(ComponentManager.get(scenegraph.Scene.KEY) as scenegraph.Scene, context, transitions, viewport))
        // The points of information show the dimensions beside them through the viewer tool.
        context.putController(InfoPoiController(android.support.v4.media.session.g(16, null).apply {
            b = ComponentManager.get(ViewerToolComponent.TYPE_ID)
        }))
        RenderHub.instance.context = context
        RenderHub.start()
        Gdx.input.inputProcessor = InputHandler()
        LifecycleEvents.RESIZE.add(onResize)
        InputEvents.TOUCH_DOWN.add(onTouchDown)
        InputEvents.TOUCH_DRAGGED.add(onTouchDragged)
        InputEvents.TOUCH_UP.add(onTouchUp)
        sync()
    }

    /** Draws the scene as its camera sees it, once the surface gave the camera its size. */
    fun draw() {
        sync()
        val manipulator = context.manipulator ?: return
        manipulator.update(Gdx.graphics.deltaTime)
        Gdx.gl.glClearColor(1f, 1f, 1f, 1f)
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT or GL20.GL_DEPTH_BUFFER_BIT)
        scene.render(batch, manipulator.camera)
    }

    /**
     * Shows the configurations of the configurator's project: a configuration not shown yet is
     * loaded, a furniture whose configuration left the project leaves the scene, the shades
     * changed since the last frame go on the materials.
     */
    private fun sync() {
        val configurations = AppController.getRouter().configurationStore.selection.project.allConfigurations()
        val ids = configurations.map { it.instanceId() }.toSet()
        for (id in furnitures.keys.toList() - ids) {
            val furniture = furnitures.remove(id)!!
            appliedShades.remove(id)
            scene.remove(furniture.rootParent)
            hub.remove(furniture)
        }
        // The furnitures stand side by side on the floor, in the project's order.
        var right = 0f
        for (configuration in configurations) {
            val furniture = furnitures[configuration.instanceId()] ?: load(configuration)
            applyShades(configuration, furniture)
            val bounds = furniture.model?.objectBoundingBox ?: continue
            if (bounds.isValid) {
                furniture.setPosition(right - bounds.min.x, 0f, 0f, false)
                right += bounds.max.x - bounds.min.x
            }
        }
    }

    /**
     * Adds [configuration] to the scene as a furniture, with the model of its furniture (or of its
     * structure) read by the asset loader. The furniture stands in a root furniture of its own, its
     * place in the scene, which holds its settings (the display configuration of its points of
     * interest and toolbar): the engine's focus selects a furniture or its parent, and refreshes its
     * root. Each of its parts (its structure, each accessory) is an object under it, by the id that
     * the parts put on it have as parent; the model is the structure's.
     */
    private fun load(configuration: Configuration): Furniture2 {
        val path = modelFile(configuration.furniture())
        val place = Furniture2(null, RoomDescriptor(configuration.instanceId(), configuration.reference(),
            ParamAssetRequest(path, GeometryRenderer::class.java, null)).apply { anchor = CoreUtils.resolveConfigurator(configuration) })
        val furniture = Furniture2(place, RoomDescriptor(configuration.instanceId(), configuration.reference(),
            ParamAssetRequest(path, GeometryRenderer::class.java, null)))
        furnitures[configuration.instanceId()] = furniture
        val parts = (listOfNotNull(configuration.structure()) + configuration.accessories().values).map {
            CameraViewHolder(furniture, RoomDescriptor(it.idAsParent(), it.reference(), ParamAssetRequest(null, GeometryRenderer::class.java, null)))
        }
        if (path != null) {
            try {
                val asset = assets.load(ParamAssetRequest(path, GeometryRenderer::class.java, null)) as ModelAsset
                furniture.model = SimpleObj(parts.firstOrNull() ?: furniture).apply { setInstance(ModelInstance(asset.model)) }
            } catch (e: RuntimeException) {
                // The furniture stays in the scene without its model; the engine tells the error.
                Log.w(TAG, "No model for ${configuration.reference()}", e)
                EngineStatus.runtimeExceptions.emit(e)
            }
        }
        scene.add(place)
        hub.add(furniture)
        return furniture
    }

    /** Puts each shade of [configuration] on the materials of [furniture]'s model named as its targets. */
    private fun applyShades(configuration: Configuration, furniture: Furniture2) {
        val instance = furniture.model?.instance ?: return
        val shades = HashMap<String, Long>()
        val photos = HashMap<String, String?>()
        for ((part, shade) in configuration.shades()) {
            for (target in part.location().targetsFor3D) {
                shades[target] = shade.id()
                photos[target] = shade.photo()?.let { Model.files().filePathOrUrl(it.asDocument()) }
            }
        }
        if (appliedShades[configuration.instanceId()] == shades) return
        appliedShades[configuration.instanceId()] = shades
        for (material in instance.materials) {
            if (!photos.containsKey(material.id)) continue
            val photo = photos[material.id]
            if (photo == null) {
                material.remove(TextureAttribute.Diffuse)
                continue
            }
            val texture = textures.getOrPut(photo) { Texture(Gdx.files.absolute(photo)) }
            material.set(TextureAttribute.createDiffuse(texture))
        }
    }

    /** The model file of [furniture] downloaded with the documents, or else of its structure. */
    private fun modelFile(furniture: Furniture): String? {
        val documents = DataLayer.getDocumentData()
        val model = documents.findDocuments("furniture", setOf("model"), setOf(furniture.id())).firstOrNull()
            ?: furniture.structureId()?.let { documents.findDocuments("structure", setOf("model"), setOf(it)).firstOrNull() }
        return model?.let { Model.files().filePathOrUrl(it) }
    }

    /** The surface's size: the camera's viewport; the first one gives the camera, framing the scene. */
    private fun resize(size: ResizeEvent) {
        val manipulator = context.manipulator
            ?: CameraManipulator((com.bumptech.glide.c_2.l(PerspectiveView::class.java) as PerspectiveView).camera)
        manipulator.camera.viewportWidth = size.width.toFloat()
        manipulator.camera.viewportHeight = size.height.toFloat()
        if (context.manipulator == null) {
            context.manipulator = manipulator
            viewport.manipulator = manipulator
            manipulator.recenter(scene.worldBoundingBox)
        }
        manipulator.camera.update()
    }

    /**
     * Picks the furniture under the point (x, y) of the surface: it gets the focus and the
     * configurator is told of the selection; a tap on nothing is an empty click.
     */
    fun pick(x: Int, y: Int) {
        val camera = context.manipulator?.camera ?: return
        // The ray through the point from the near plane to the far one, in the camera's viewport
        // (the point's y grows downward).
        val deviceX = 2f * x / camera.viewportWidth - 1f
        val deviceY = 1f - 2f * y / camera.viewportHeight
        val near = Vector3(deviceX, deviceY, -1f).prj(camera.invProjectionView)
        val ray = Ray(near, Vector3(deviceX, deviceY, 1f).prj(camera.invProjectionView).sub(near).nor())
        val hit = scene.pick(ray, false).`object`()
        val furniture = hit?.intersectedObj?.rootParent?.let { furnitures[(it as RoomObj).roomId] }
        if (furniture == null) {
            EngineStatus.emptyClicks.emit(true)
            return
        }
        hub.setFocus(furniture)
        FocusController.selectionSubject.setValue(SelectionEvent(furniture))
    }

    /** The surface is gone: the scene stops following the input and frees what it holds on the GPU. */
    fun dispose() {
        LifecycleEvents.RESIZE.remove(onResize)
        InputEvents.TOUCH_DOWN.remove(onTouchDown)
        InputEvents.TOUCH_DRAGGED.remove(onTouchDragged)
        InputEvents.TOUCH_UP.remove(onTouchUp)
        for (furniture in furnitures.values) hub.remove(furniture)
        batch.dispose()
        textures.values.forEach { it.dispose() }
    }

    private companion object {
        const val TAG = "SceneView"

        /** How far (in pixels) a touch may move and still be a tap. */
        const val TAP_SLOP = 20
    }
}
