package showcase

import android.app.Activity
import android.view.ViewGroup
import androidx.core.view.get
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.seguin.R

/** Showcase Singleton. */
internal object ShowcaseLauncher {
    /**
     * Show this showcase help dialog.
     *
     * @param activity The base activity to add the showcase to.
     * @param layout The layout of the view.
     * @param title The title of the showcase.
     * @param text The text to display.
     */
    fun show(
        activity: Activity,
        layout: Int,
        title: Int,
        text: Int,
        helpId: String,
        buttons: ShowcaseButtons = ShowcaseButtons()
    ) {
        // Any other Activity fails fast with IllegalArgumentException.
        if (activity !is BaseActivity) {
            throw IllegalArgumentException("Needs a Base Activity to use showcase")
        }

        val container = activity.findViewById<ViewGroup>(R.id.activity_base_help_container)
        // With several children, the container is simply cleared.
        if (container.childCount > 1) {
            container.removeAllViews()
        } else if (container.childCount == 1) {
            // Showcase tags each help view with its layout id, so a matching tag means this screen
            // is already shown.
            if (container[0].tag == layout) {
                return // Current help screen is already showing.
            }
            container.removeAllViews()
        }

        // Showcase adds itself to the container when constructed; the instance is not kept here.
        Showcase(
            activity,
            layout,
            title,
            text,
            helpId,
            buttons,
        )
    }
}
