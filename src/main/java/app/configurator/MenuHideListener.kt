package app.configurator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.talrerel.osmose.android.util.views.layouts.TalrerelButtonContainer
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d

/**
 * Once the buttons of the previous mode faded out, empties [container] and shows the buttons of
 * [mode] through [showAction].
 */
class MenuHideListener(
    private val menu: ConfiguratorMenu,
    private val container: TalrerelButtonContainer,
    private val mode: Mode3d,
    private val showAction: (Mode3d) -> Unit,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        ConfiguratorMenu.prepareContainer(container, mode)
        menu.items.clear()
        menu.visibleItems.clear()
        showAction(mode)
    }
}
