package showcase

import com.talrerel.osmose.android.util.views.InteractiveImageView

/**
 * Rebuilds the point areas of an interactive image when its adapter's points change.
 */
class AdapterObserver(private val view: InteractiveImageView) {
    fun onChanged() {
        InteractiveImageView.refreshAreas(view)
    }
}
