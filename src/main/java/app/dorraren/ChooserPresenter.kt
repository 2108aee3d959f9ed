package app.dorraren

import app.capture.CaptureController
import app.configuration.selection.ConfigurationSelection
import app.configuration.selection.ConfigurationStore
import app.configurator.actions.ConfiguratorModel
import app.configurator.actions.DialogQueue
import app.configurator2.ToolboxPresenter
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
abstract class ChooserPresenter : BaseController() {

    /** The selection, mode and load events of the configurator. */
    lateinit var configurationStore: ConfigurationStore

    /** Loads configurations and their parts into the 3D model. */
    lateinit var configuratorModel: ConfiguratorModel

    lateinit var dialogQueue: DialogQueue

    /** Which toolbox (catalogue, configuration, recap ...) shows. */
    lateinit var toolbox: ToolboxPresenter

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
}
