package app.configurator

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.BoolRes
import app.help.ButtonLayout
import app.help.HelpSide
import com.talrerel.osmose.android.util.views.layouts.TalrerelButtonContainer
import com.talrerel.osmose.android.util.views.layouts.TalrerelButtonLayout

/**
 * The configurator's menu of buttons. Each button view carries its [ConfiguratorButton] as tag.
 * The resource flags that decide which buttons show, and where, are read once and kept for the
 * whole process.
 */
class ConfiguratorMenu {
    /** Whether the menu draws a background behind its buttons, read once from the resources. */
    internal var cachedMenuBackground: Boolean? = null

    /** Where the button [key] stood in [layout] at its last layout, or null when it is not there. */
    internal fun resolveButtonLayout(key: ConfiguratorButton, layout: TalrerelButtonLayout): ButtonLayout? =
        layout.buttonLayouts.firstOrNull { it.buttonView.tag == key }

    /**
     * Shows on every button of [container] the state of its [ConfiguratorButton] (activated, label,
     * icon); with [animate], a button whose state changed fades in again.
     */
    internal fun updateButtonContainer(container: TalrerelButtonContainer, animate: Boolean) {
        for (side in HelpSide.values()) {
            val layout = container.getLayout(side)
            for (index in 0 until layout.childCount) {
                val view = layout.getChildAt(index)
                val button = view.tag as? ConfiguratorButton ?: continue
                var changed = view.isActivated != button.isActivated
                view.isActivated = button.isActivated
                if (view is TextView && button.buttonText != -1) {
                    val text = view.resources.getString(button.buttonText)
                    changed = changed || view.text.toString() != text
                    view.text = text
                }
                if (view is ImageView && button.buttonIcon != 0) {
                    view.setImageResource(button.buttonIcon)
                }
                if (animate && changed) {
                    view.alpha = 0f
                    view.animate().alpha(1f).setDuration(200L).start()
                }
            }
        }
    }

    companion object {
        /** The boolean resources read so far, by resource id. */
        internal val cache: MutableMap<Int, Boolean> = HashMap()

        /** Reads boolean resources through [cache]. */
        internal val booleanCache: BooleanCache = ResourceBooleanCache

        /** The boolean resource [id], read once. */
        fun readBoolean(context: Context, @BoolRes id: Int): Boolean =
            booleanCache.getBooleanFromContext(context, id)
    }
}

/** The reader of cached boolean resources, under the name the visibility rules use. */
internal typealias BooleanCache = ResourceBooleanCache
