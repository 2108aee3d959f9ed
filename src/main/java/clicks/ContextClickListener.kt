package clicks

import android.app.Activity
import android.view.View
import app.catalog2.ConfigurationSnapshot
import app.continuation.JsonBuilderHelper

/**
 * A click listener run in an activity, chosen by kind. Kind 12 is the "print marker" button of
 * the AR loading help: it opens the AR marker's address so that the user can print the marker.
 */
class ContextClickListener(val kind: Int, private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The address is the one in force when the button is clicked; without one nothing opens.
        ConfigurationSnapshot.instance().current().markerUrl?.let { JsonBuilderHelper.openUrl(activity, it) }
    }
}
