package dorraren

import app.dorraren.ControllerOperation
import app.dorraren.ItemChooser
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.Accessory
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The configurator's core as the chooser controllers reach it: the chooser engine of the main
 * controller [router], the configurations on screen, and the chooser events.
 */
class ConfiguratorCoreImpl(private val router: ControllerOperation) {
    /** The chooser engine that the chooser actions run on. */
    val controller: ItemChooser
        get() = router.configurationManager

    /** The configurations of the configurator, found by their instance id in [cache]. */
    val configurationManager: ConfiguratorCoreImpl
        get() = this

    /** The configurations of the project opened in the configurator. */
    val cache: ConfigurationCache
        get() = ConfigurationCache(router)

    /** What the chooser controllers tell of the choices made in them (one set for the app). */
    val events: ChooserEvents
        get() = EVENTS

    /** The configurations of the project that [router] has opened. */
    class ConfigurationCache(private val router: ControllerOperation) {
        /** The configuration with [instanceId] in the opened project, or null. */
        fun find(instanceId: Long): Configuration? =
            router.configurationStore.selection.project.allConfigurations().firstOrNull { it.instanceId() == instanceId }
    }

    /** The listeners told of the accessories picked in an accessory chooser. */
    class ChooserEvents {
        @JvmField
        val listeners: MutableSet<ChooserEventListener> = CopyOnWriteArraySet()
    }

    interface ChooserEventListener {
        /** [accessory] was picked in the accessory chooser (not when picked again). */
        fun onAccessorySelected(accessory: Accessory)

        /** [accessory], just picked, has shades to choose from. */
        fun onShadesAvailable(accessory: Accessory)
    }

    private companion object {
        val EVENTS = ChooserEvents()
    }
}
