package section

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container
import configuration.InAppConfigurationManager
import java.util.concurrent.CopyOnWriteArraySet

/** Keeps the part choosers on screen and tells them the section chosen in the configurator. */
open class SectionManager {
    val configurationManager = InAppConfigurationManager()
    private val containers = CopyOnWriteArraySet<Chooser_Container>()

    fun register(container: Chooser_Container) {
        containers.add(container)
    }

    /** The choosers on screen, told when every accessory is removed. */
    val clearListeners: Set<Chooser_Container>
        get() = containers

    fun unregister(container: Chooser_Container) {
        containers.remove(container)
    }

    /** Each registered chooser shows the tabs of [selection] (none for null). */
    fun selectSection(selection: SectionSelection?) {
        containers.forEach { it.onSectionChanged(selection) }
    }
}
