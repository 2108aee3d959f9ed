package app.visualization

import android.view.View
import android.view.ViewGroup
import com.talrerel.osmose.android.seguin.R

/**
 * The configurator's overlay (the AR loading help and the dialogs shown over the 3D view): attached
 * to the activity's overlay container while the configurator screen is started.
 */
class DialogViewState {

    /** True between the configurator screen's start and its reset. */
    @JvmField
    var attached: Boolean = false

    /** Dialogs are shown only while the overlay is attached. */
    val enabled: Boolean
        get() = attached

    /** The AR loading help is built only while the overlay is attached. */
    val active: Boolean
        get() = attached

    @JvmField
    val views = OverlayViews()

    /** The overlay's views, as the dialog tasks read their root [OverlayViews.view]. */
    val container: OverlayViews
        get() = views

    /**
     * The overlay's views: the container it is drawn in, its top, middle and bottom layers, and the
     * controls of the AR loading help once it is inflated.
     */
    class OverlayViews {
        @JvmField
        var container: ViewGroup? = null

        @JvmField
        var top: View? = null

        @JvmField
        var middle: View? = null

        @JvmField
        var bottom: View? = null

        @JvmField
        var checkBox: View? = null

        @JvmField
        var closeButton: View? = null

        /** The view the overlay's content is added to: its container. */
        val root: View?
            get() = container

        val view: View?
            get() = container

        /**
         * Reads the layers from the container: its first child on top, its last at the bottom and
         * the one between them in the middle (null where the container holds fewer views).
         */
        fun refresh() {
            val group = container
            val count = group?.childCount ?: 0
            top = if (count > 0) group!!.getChildAt(0) else null
            bottom = if (count > 1) group!!.getChildAt(count - 1) else null
            middle = if (count > 2) group!!.getChildAt(count / 2) else null
        }

        /** Finds the controls of the AR loading help just added to the container. */
        fun prepare() {
            checkBox = container?.findViewById(R.id.fragment_visualization_help_ar_checkbox)
            closeButton = container?.findViewById(R.id.fragment_visualization_help_ar_close)
        }
    }
}
