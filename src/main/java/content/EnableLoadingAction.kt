package content

import app.chooser.view.ChooserView
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.Chooser_Base

/**
 * Shows the loading item of a chooser list while its controller loads the items.
 */
class EnableLoadingAction(private val base: Chooser_Base) : (ChooserView) -> Unit {
    override fun invoke(chooserView: ChooserView) {
        // The controller's data says the list is loading, so a refresh keeps the item shown.
        base.controller?.chooserData?.isLoaded = true
        chooserView.loadingView.setLoading()
    }
}
