package app.configurator

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.events2.UserAction
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d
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
    /** The buttons of the menu as last built, on every side. */
    internal val items: MutableList<MenuItem> = ArrayList()

    /** The buttons shown by the menu as last built. */
    internal val visibleItems: MutableSet<ConfiguratorButton> = LinkedHashSet()

    /** The buttons of the top bar (price, recap, bookmarks, settings), built with leftItems. */
    internal fun topItems(): List<MenuItem> = items.filter { it.key in topButtons }

    internal fun cachedFlag(resources: Resources, @BoolRes id: Int): Boolean =
        booleanCache.getCachedBooleanFromResources(resources, id)

    /** Makes the items of [buttons], each running its user action through [onAction] when clicked. */
    internal fun build(context: Context, buttons: List<ConfiguratorButton>, onAction: (UserAction) -> Unit): List<MenuItem> =
        buttons.map { key ->
            MenuItem(key, context, onAction).also {
                items.add(it)
                visibleItems.add(key)
            }
        }

    /**
     * A button of the menu: its view, made when first asked for, carries its [key] as tag and
     * runs the key's user action through [onAction] (the configurator's controller).
     */
    internal class MenuItem(
        val key: ConfiguratorButton,
        private val context: Context,
        private val onAction: (UserAction) -> Unit,
    ) {
        private var view: View? = null

        fun button(): View = view ?: create().also { view = it }

        private fun create(): View {
            val label = if (key.buttonText != -1) context.getString(key.buttonText) else null
            val button: TextView = if (key.type == ButtonType.BASIC || key.buttonIcon == 0) {
                AppCompatTextView(context).apply { text = label }
            } else {
                // The icon (a placeholder shape) on the image button's background, its word under it (beside it in the top row).
                AppCompatTextView(context, null, androidx.appcompat.R.attr.imageButtonStyle).apply {
                    showIcon(this, key)
                    text = label
                    contentDescription = label
                    gravity = Gravity.CENTER
                    val edge = resources.getDimensionPixelSize(R.dimen.configurator_menu_word_edge)
                    setPadding(edge, edge, edge, 0)
                    includeFontPadding = false
                    if (key !in topButtons) maxWidth = resources.getDimensionPixelSize(R.dimen.configurator_menu_word_width)
                    if (key.drawableTintOverride != -1) {
                        TextViewCompat.setCompoundDrawableTintList(this, ContextCompat.getColorStateList(context, key.drawableTintOverride))
                    }
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.configurator_menu_word))
                }
            }
            if (key.backgroundTintOverride != -1) {
                button.backgroundTintList = ContextCompat.getColorStateList(context, key.backgroundTintOverride)
            }
            button.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            button.tag = key
            button.isActivated = key.isActivated
            button.setOnClickListener { onAction(key.buttonInput) }
            return button
        }
    }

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
                if (view is TextView && button.type != ButtonType.BASIC && button.buttonIcon != 0) {
                    showIcon(view, button)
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

        /** The top bar's buttons. */
        internal val topButtons = setOf(
            ConfiguratorButton.PRICE_TOGGLE,
            ConfiguratorButton.RECAP,
            ConfiguratorButton.BOOKMARKS,
            ConfiguratorButton.SETTINGS,
            ConfiguratorButton.SCREENSHOTATOR_TOOLS,
        )

        /** Shows the icon of [key] on [view]: beside its word in the top row, which has the room, else above it. */
        internal fun showIcon(view: TextView, key: ConfiguratorButton) {
            val beside = key in topButtons
            view.setCompoundDrawablesWithIntrinsicBounds(if (beside) key.buttonIcon else 0, if (beside) 0 else key.buttonIcon, 0, 0)
        }

        /** Empties every side of [container] before the buttons of [mode] are added. */
        @Suppress("UNUSED_PARAMETER")
        fun prepareContainer(container: TalrerelButtonContainer, mode: Mode3d) {
            for (side in HelpSide.values()) {
                val layout = container.getLayout(side)
                layout.removeAllViews()
                layout.buttonLayouts.clear()
            }
        }

        /** Adds to [animators] the fading out of every button of [layout]. */
        fun collectAnimators(animators: MutableList<Animator>, layout: TalrerelButtonLayout) {
            for (index in 0 until layout.childCount) {
                animators.add(ObjectAnimator.ofFloat(layout.getChildAt(index), View.ALPHA, 1f, 0f))
            }
        }

        /** The boolean resource [id], read once. */
        fun readBoolean(context: Context, @BoolRes id: Int): Boolean =
            booleanCache.getBooleanFromContext(context, id)
    }
}

/** The reader of cached boolean resources, under the name the visibility rules use. */
internal typealias BooleanCache = ResourceBooleanCache
