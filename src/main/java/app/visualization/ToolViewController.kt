package app.visualization

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.talrerel.osmose.android.seguin.R
import showcase.BaseChooserHolder

/**
 * The views of the configurator screen (VisualizationMainFragment): the toolbox containers on each
 * side, the view laid over the 3D scene and the top bar.
 */
class ToolViewController(root: View) : BaseChooserHolder(root) {
    /** Holds the toolbox fragments opened on the left (chooser, catalogue ...). */
    val leftContainer: ViewGroup = findView(R.id.visualization_toolbox_left_container) as ViewGroup

    /** Holds the toolbox fragments opened on the right (settings, recap ...). */
    val rightContainer: ViewGroup = findView(R.id.visualization_toolbox_right_container) as ViewGroup

    /** Laid over the 3D scene: the camera preview, the eraser ... */
    val occultationView: ViewGroup = findView(R.id.fragment_visualization_occultation) as ViewGroup

    /** Catches the touches on the scene while the tutorial shows. */
    val touchInterceptView: View = findView(R.id.fragment_visualization_touch_intercept)

    val topBar: VisualizationTopBar = VisualizationTopBar(findView(R.id.fragment_visualization_topbar))

    /**
     * A transaction on [manager]; [animate] fades the fragments it adds or removes in and out.
     */
    fun beginTransaction(manager: FragmentManager, animate: Boolean): FragmentTransaction {
        val transaction = manager.beginTransaction()
        if (animate) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        return transaction
    }
}
