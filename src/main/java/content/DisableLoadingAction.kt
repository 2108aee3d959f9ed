package content

import app.chooser.view.ChooserView
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.Chooser_Base

/**
 * Hides the loading item of a chooser list once its controller has reset the navigation.
 */
class DisableLoadingAction(private val base: Chooser_Base) : (ChooserView) -> Unit {
    override fun invoke(chooserView: ChooserView) {
        base.controller?.chooserData?.isLoaded = false
        chooserView.loadingView.hide()
    }
}
