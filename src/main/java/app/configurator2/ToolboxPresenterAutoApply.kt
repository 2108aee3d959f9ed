package app.configurator2

import com.talrerel.osmose.core.model.utils.parts.AutoApplyMode
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Holds the presenter's auto-apply mode (how a chosen shade spreads to the other places of the
 * configuration); a change refreshes the toolbox that shows it. [kind] tells which property it
 * holds.
 */
internal class ToolboxPresenterAutoApply(
    private val kind: Int,
    initialValue: AutoApplyMode,
    private val owner: ToolboxPresenter
) : ObservableProperty<AutoApplyMode>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: AutoApplyMode, newValue: AutoApplyMode) {
        if (oldValue != newValue) {
            ToolboxPresenter.refreshLater(owner)
        }
    }
}
