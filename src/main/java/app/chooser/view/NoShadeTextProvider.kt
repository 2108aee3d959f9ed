/*
 * Supplies, on each call, the string returned by passing the targets chooser and the no-shade
 * string resource to c_2.p.
 */
package app.chooser.view

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.ChooserConfigurableTargets
import com.talrerel.osmose.android.seguin.R

internal class NoShadeTextProvider(
        private val targets: ChooserConfigurableTargets
) : () -> String {
    override fun invoke() = com.bumptech.glide.c_2.p(targets, R.string.no_shade)
}
