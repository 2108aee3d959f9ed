package app.configurator

import com.talrerel.osmose.android.util.views.layouts.TalrerelButtonContainer
import app.help.HelpSide
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d

/**
 * Shows the buttons of a 3D mode in [container] once the previous ones faded out: every side gets
 * the mode's buttons, fading in, then the [dispatches] run.
 */
class MenuShowAction(
    private val menu: ConfiguratorMenu,
    private val container: TalrerelButtonContainer,
    private val sideMenu: Boolean,
    private val dispatches: Array<android.support.v4.media.m_2>,
) : (Mode3d) -> Unit {
    override fun invoke(mode: Mode3d) {
        val left = container.getLayout(HelpSide.LEFT)
        val right = container.getLayout(HelpSide.RIGHT)
        val top = container.getLayout(HelpSide.TOP)
        val bottom = container.getLayout(HelpSide.BOTTOM)
        val shown = menu.leftItems(left, mode, sideMenu).map { left.addButton(it.button()); it } +
            menu.rightItems(right, mode, sideMenu).map { right.addButton(it.button()); it } +
            menu.topItems().map { top.addButton(it.button()); it } +
            menu.bottomItems(bottom, mode, sideMenu).map { bottom.addButton(it.button()); it }
        for (item in shown) {
            val view = item.button()
            view.alpha = 0f
            view.animate().alpha(1f).setDuration(200L).start()
        }
        for (dispatch in dispatches) {
            dispatch.C()
        }
    }
}
