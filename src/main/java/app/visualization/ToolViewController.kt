package app.visualization

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.popup.ItemPopup
import app.ui.AnimationType2
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.talrerel.osmose.android.seguin.R
import showcase.BaseChooserHolder

/**
 * The views of the configurator screen (VisualizationMainFragment): the toolbox containers on each
 * side, the view laid over the 3D scene and the top bar.
 */
class ToolViewController(root: View, fragment: Fragment) : BaseChooserHolder(root) {
    /** Holds the toolbox fragments opened on the left (chooser, catalogue ...). */
    val leftContainer: ViewGroup = findView(R.id.visualization_toolbox_left_container) as ViewGroup

    /** Holds the toolbox fragments opened on the right (settings, recap ...). */
    val rightContainer: ViewGroup = findView(R.id.visualization_toolbox_right_container) as ViewGroup

    /** Laid over the 3D scene: the camera preview, the eraser ... */
    val occultationView: ViewGroup = findView(R.id.fragment_visualization_occultation) as ViewGroup

    /** Catches the touches on the scene while the tutorial shows. */
    val touchInterceptView: View = findView(R.id.fragment_visualization_touch_intercept)

    val topBar: VisualizationTopBar = VisualizationTopBar(findView(R.id.fragment_visualization_topbar))

    /** The tutorial steps shown in the middle of the scene (AR, white page). */
    val centerview: VisualizationTutoViewHolder = VisualizationTutoViewHolder(root)

    /** The last screenshot, shown over the scene with its share and close buttons. */
    val screenshot: PanelViewHolder = PanelViewHolder(root)

    /** The popup of the point of information shown over the scene. */
    val popup: ItemPopup by lazy(PoiPopupCreator(this, fragment))

    /** How the next refresh of the views shows them: at once or animated. */
    var animationType: AnimationType2 = AnimationType2.INSTANT

    override fun onBind(savedInstanceState: Bundle?) {
        topBar.bindViews(savedInstanceState)
        centerview.bindViews(savedInstanceState)
    }

    /**
     * Shows the configurator's views again (the menu buttons slide back, the top bar shows), as
     * [animationType] tells.
     */
    fun refreshViews(animationType: AnimationType2) {
        this.animationType = animationType
        ToolbarButtonAnimator(animationType == AnimationType2.INSTANT).invoke(this)
    }

    fun refresh() = refreshViews(animationType)

    fun itemPopup(): ItemPopup = popup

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

    companion object {
        /**
         * Screenshots are written again to the same file: Glide must read the file each time.
         */
        @JvmField
        val GLIDE_SCREENSHOTS_OPTIONS: RequestOptions =
            RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
    }
}
