package app.home

import android.view.View
import android.widget.Toast
import com.talrerel.osmose.android.seguin.R

/**
 * The action slots of the configurator's screen, looked up in its activity.
 */
class ConfiguratorActionSlots(private val fragment: ConfiguratorFragment) {

    /** The alternate action slot (its checkbox turns the online options on); empty without one. */
    val uiActionSlotAltCheckbox: Slot
        get() = Slot(fragment.activity?.findViewById(R.id.ui_action_slot_alt))

    /** Tells the user that the option they asked for is unavailable. */
    fun showToastUnavailableOption() {
        val activity = fragment.activity ?: return
        Toast.makeText(activity, R.string.unavailable_option, Toast.LENGTH_SHORT).show()
    }

    /** One action slot: its [root] view and the [checkBox] in it, when they exist. */
    class Slot(val root: View?) {
        val checkBox: View?
            get() = root?.findViewById(R.id.ui_action_slot_alt_checkbox)
    }
}
