/*
 * Wraps the parent's recap title view in a new ConfiguratorTitleView on each call.
 */
package app.visualization

import com.talrerel.osmose.android.seguin.R

internal class RecapTitleProvider(private val parent: BaseController) : () -> ConfiguratorTitleView {
    override fun invoke(): ConfiguratorTitleView {
        return ConfiguratorTitleView(parent.findView(R.id.fragment_recap_title))
    }
}
