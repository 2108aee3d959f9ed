package datasheet

import app.navigation.WebViewNavigator
import com.talrerel.osmose.android.activities.fragments.datasheet.DatasheetFragment

/**
 * The "your feedback" button of the datasheet's help: opens the feedback page, titled [title], as
 * a form in the app's web view.
 */
class FeedbackButtonAction(
    private val fragment: DatasheetFragment,
    private val url: String,
    private val title: String,
) : () -> Unit {
    override fun invoke() {
        WebViewNavigator.open(fragment.requireActivity(), url, title, true)
    }
}
