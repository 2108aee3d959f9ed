/*
 * Returns the chooser's localized loading string from resources on each call.
 */
package app.chooser.view

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.Chooser_Base
import com.talrerel.osmose.android.seguin.R

class LoadingTextProvider(
        private val base: Chooser_Base
) : () -> String {

    override fun invoke() = base.getString(R.string.loading)

}
