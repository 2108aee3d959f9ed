/*
 * Puts the loading view into its loading state when the display mode shows search results or the
 * chooser data is flagged as loaded. With no controller it does nothing.
 */
package app.chooser.view

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.Chooser_Base

internal class LoadingHider(
        private val base: Chooser_Base
) : (ChooserView) -> Unit {

    override fun invoke(chooserView: ChooserView) {
        base.controller?.let { controller ->
            if (base.configurable.displayMode.displaysSearchResults() ||
                    controller.chooserData.isLoaded
            ) chooserView.loadingView.setLoading()
        }
    }

}
