/*
 * When invoked, updates the bound container through the menu with the stored animate flag first,
 * then calls C() on each element of buttons in array order.
 */
package app.configurator

import com.talrerel.osmose.android.util.views.layouts.TalrerelButtonContainer

internal class ButtonsUpdateAction(
    private val menu: ConfiguratorMenu,
    private val buttonContainer: TalrerelButtonContainer,
    private val animate: Boolean,
    private val buttons: Array<android.support.v4.media.m_2>
) : () -> Unit {
    override fun invoke() {
        menu.updateButtonContainer(buttonContainer, animate)
        for (b in buttons) {
            b.C()
        }
    }
}
