/*
 * Returns the configurator's title text view, looked up by id in the owner ConfiguratorView, or
 * null.
 */
package app.visualization

import android.widget.TextView
import com.talrerel.osmose.android.seguin.R

internal class ConfiguratorTitleGetter(private val owner: ConfiguratorView) : () -> TextView? {

    override fun invoke(): TextView? {
        return owner.findViewById(R.id.fragment_configurator_title_text)
    }
}
