package app.configurator2

import com.talrerel.osmose.core.model.utils.parts.AutoApplyMode

/**
 * Whether the part chosen in the chooser goes to every place that takes it ("apply everywhere"),
 * kept as the [presenter]'s auto apply mode.
 */
class AutoApplyStore(private val presenter: ToolboxPresenter) {

    /** Sets the mode the next choices are applied with. */
    fun setMode(mode: AutoApplyMode) {
        presenter.autoApplyMode = mode
    }

    /**
     * Whether the choices are applied everywhere: forced on or off by the mode, else
     * [byDefault] (as each zone or location sets it).
     */
    fun autoApplies(byDefault: Boolean): Boolean = when (presenter.autoApplyMode) {
        AutoApplyMode.FORCE_AUTOAPPLY, AutoApplyMode.FORCE_AUTOAPPLY_ON_MODULE -> true
        AutoApplyMode.FORCE_NO_AUTOAPPLY -> false
        AutoApplyMode.DEFAULT -> byDefault
    }
}
