/*
 * Supplies the chooser's close button, looking it up by id through the chooser's findView on every
 * call.
 */
package app.visualization

import android.view.View
import com.talrerel.osmose.android.seguin.R

class CloseButtonProvider(
    private val chooser: MaterialChooserHolder,
) : () -> View {
    override fun invoke(): View {
        return chooser.findView(R.id.fragment_configurator_title_close_button)
    }
}
