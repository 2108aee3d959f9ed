package app.dorraren

import app.capture.CaptureController
import app.configuration.selection.ConfigurationSelection
import app.configuration.selection.ConfigurationStore
import app.configurator.actions.ConfiguratorModel
import app.configurator.actions.DialogQueue
import app.bootstrap.ServiceLocator
import app.configuration.selection.LoadMode
import app.configurator.furniture.ProductListPresenter
import app.configurator2.CloseToolboxIfAllowedAction
import app.configurator2.ToolboxPresenter
import app.debug.report.StateLogHelper
import app.events2.UserAction
import com.talrerel.osmose.core.model.objects.runtime.Project
import app.controller.BaseController
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem
import com.talrerel.osmose.core.model.objects.server.Accessory
import com.talrerel.osmose.core.model.utils.parts.AutoApplyMode
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicReference

/**
 * The configurator's state as the chooser actions see it: the `(ChooserPresenter) -> Unit` actions
 * run against the main [ControllerOperation], which extends this class.
 */
abstract class ChooserPresenter : ToolboxHolder(), app.configurator.actions.ArSupport {

    /** The selection, mode and load events of the configurator. */
    lateinit var configurationStore: ConfigurationStore

    /** The same store, as the project and target callbacks name it. */
    lateinit var controller: ConfigurationStore

    /** The product list of the configured furniture, reloaded when the project changes. */
    lateinit var productList: ProductListPresenter

    /** Shows the points of information picked in the 3D view. */
    @JvmField
    val poiHandler = PoiHandler(this)

    /** The listeners of the loading progress of the chooser items. */
    @JvmField
    val stateListener = StateListener()

    /** Loads configurations and their parts into the 3D model. */
    lateinit var configuratorModel: ConfiguratorModel

    lateinit var dialogQueue: DialogQueue

    internal lateinit var captureController: CaptureController

    /**
     * A load asked for while the configurator was not started: mode, selection, and the project id
     * to open. Run by the configurator screen when it starts.
     */
    @JvmField
    var pendingLoad: Triple<Mode3d?, ConfigurationSelection?, Long?>? = null

    /** The chooser's navigation path (the categories opened from the root), as last updated. */
    @JvmField
    val pathState = AtomicReference<List<*>>(emptyList<Any>())

    /** The toolbox presenter, as the chooser actions name it. */
    val toolboxPresenter: ToolboxPresenter
        get() = toolbox

    /** The configurator's state, as the chooser's views read the displayed configurations. */
    val configurationRegistry: ConfigurationStore
        get() = configurationStore

    /** The chooser's apply-everywhere mode, as its switch sets it. */
    val chooserSettings: app.configurator2.AutoApplyStore
        get() = toolbox.autoApplyStore

    /** The 3D mode and camera state of the configurator, as the AR actions read them. */
    val sceneState: ConfigurationStore
        get() = configurationStore

    /** Whether the device can run the AR mode (as checked when the app started). */
    override val arEnabled: Boolean
        get() = app.prefs.AppSettingsStore.getBoolean(
            com.talrerel.osmose.android.TalrerelApplication.context,
            "IS_AR_CORE_AVAILABLE",
        )

    /** The store of the selection the chooser works on. */
    val state: ConfigurationStore
        get() = configurationStore

    /** The screens (chooser fragments) refreshed with the configurator, while attached. */
    @JvmField
    val screens: MutableSet<BaseFragment<*>> = CopyOnWriteArraySet()

    fun register(screen: BaseFragment<*>) {
        screens.add(screen)
    }

    fun unregister(screen: BaseFragment<*>) {
        screens.remove(screen)
    }

    /** Queues [action] against the main controller. */
    fun runAction(action: (ControllerOperation) -> Any?) = dispatch(action)

    /**
     * A click on the 3D view that hit nothing: closes the toolbox when it may be closed (a click
     * by the user may also hide what the configurator shows).
     */
    fun handleEmptyClick(action: UserAction) {
        dispatch(CloseToolboxIfAllowedAction(action == UserAction.EMPTY_CLICK_BY_USER, toolbox, emptyArray(), true))
    }

    /**
     * An error of a configurator task: reported silently, then shown in the product list.
     */
    fun handleError(throwable: Throwable) {
        ServiceLocator.getAppImplementation().report(StateLogHelper.wrapSilentError(throwable).state)
        controllerOp(ControllerErrorAction(throwable))
    }

    /**
     * Opens [project] in the configurator: a copy of it is loaded as a new selection, with the
     * transformations of its configurations.
     */
    fun openProject(project: Project) {
        val selection = ConfigurationSelection()
        project.copyIn(selection.project)
        selection.setState(LoadMode.CLEAN_LOAD_PROJECT_WITH_TRANSFORMATIONS)
        (this as? ControllerOperation ?: owner)?.loadSelection(selection)
    }

    /** Queues [task] to run when the controller processes its queue. */
    fun enqueue(task: () -> Unit) = dispatch { task() }

    /**
     * Puts [accessory] on the configuration with [instanceId], with the default parts it brings.
     */
    fun setAccessory(instanceId: Long, accessory: Accessory) {
        (this as ControllerOperation).applyChoice(
            instanceId,
            DorraRenItem(0L, accessory),
            emptyList(),
            emptyList(),
            AutoApplyMode.DEFAULT,
        )
    }

    companion object {
        /** The main controller that [presenter] runs its tasks against. */
        @JvmStatic
        fun getController(presenter: ChooserPresenter): ChooserPresenter = presenter.owner ?: presenter

        /** The selection of [presenter]'s configurator, as it stands now. */
        @JvmStatic
        fun requirePresenter(presenter: ChooserPresenter): PresenterState = PresenterState(presenter)
    }

    /** What the model listeners read of a presenter: its selection. */
    class PresenterState(presenter: ChooserPresenter) {
        @JvmField
        val selectionModel = SelectionModel(presenter)
    }
}
