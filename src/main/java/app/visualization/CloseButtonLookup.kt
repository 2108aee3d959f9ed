/*
 * Returns the configurator title's close button, found by its id on every call.
 */
package app.visualization

import android.view.View
import com.talrerel.osmose.android.seguin.R

internal class CloseButtonLookup(val lookup: ConfiguratorTitleView) : Function0<View> {
    override fun invoke(): View {
        return lookup.findView(R.id.fragment_configurator_title_close_button)
    }
}
