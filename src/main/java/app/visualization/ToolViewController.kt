package app.visualization

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import java.io.File
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.configurator.ConfiguratorButton
import app.configurator.ConfiguratorMenu
import app.help.HelpSide
import app.popup.ItemPopup
import com.talrerel.osmose.android.util.views.layouts.TalrerelButtonContainer
import app.ui.AnimationType2
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.talrerel.osmose.android.seguin.R
import showcase.BaseChooserHolder
import tutorial.TutorialOverlay

/**
 * The views of the configurator screen (VisualizationMainFragment): the toolbox containers on each
 * side, the view laid over the 3D scene and the top bar.
 */
class ToolViewController(root: View, private val fragment: Fragment) : FragmentHost(root), app.ui2.DrawerState {
    /** Holds the toolbox fragments opened on the left (chooser, catalogue ...). */
    val leftContainer: ViewGroup = findView(R.id.visualization_toolbox_left_container) as ViewGroup

    /** Holds the toolbox fragments opened on the right (settings, recap ...). */
    val rightContainer: ViewGroup = findView(R.id.visualization_toolbox_right_container) as ViewGroup

    /** Laid over the 3D scene: the camera preview, the eraser ... */
    val occultationView: ViewGroup = findView(R.id.fragment_visualization_occultation) as ViewGroup

    /** Catches the touches on the scene while the tutorial shows. */
    val touchInterceptView: View = findView(R.id.fragment_visualization_touch_intercept)

    val topBar: VisualizationTopBar = VisualizationTopBar(findView(R.id.fragment_visualization_topbar))

    /** Shown over the scene while a furniture of the project has no price. */
    val warningButton: View by lazy { findView(R.id.fragment_visualization_no_price_warning) }

    /** The configurator's menu buttons on the sides of the scene, and the step by step help. */
    @get:JvmName("buttonContainerView")
    val buttonContainer: TalrerelButtonContainer by lazy {
        findView(R.id.fragment_visualization_buttons) as TalrerelButtonContainer
    }

    /** Which menu buttons the container shows, for the current 3D mode. */
    val menu: ConfiguratorMenu = ConfiguratorMenu()

    /** The tutorial steps shown in the middle of the scene (AR, white page). */
    val centerview: VisualizationTutoViewHolder = VisualizationTutoViewHolder(root)

    init {
        centerView = centerview
        root.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> root.post(::placePanels) }
    }

    /**
     * The top bar stands below the menu's top row, and the toolboxes in the room that the menu's
     * rows and the top bar leave, so that no panel covers a button or another panel's text.
     */
    private fun placePanels() {
        val bar = topBar.topBarRoot
        val top = buttonContainer.marginFor(HelpSide.TOP).margin
        (bar.layoutParams as ViewGroup.MarginLayoutParams).takeIf { it.topMargin != top }?.let {
            it.topMargin = top
            bar.layoutParams = it
        }
        // The side columns stand between the top bar and the bottom row, out of the banner's way.
        for (column in listOf(HelpSide.LEFT, HelpSide.RIGHT).map(buttonContainer::getLayout)) {
            val params = column.layoutParams as ViewGroup.MarginLayoutParams
            val margins = Pair(if (bar.isShown) bar.bottom else top, buttonContainer.marginFor(HelpSide.BOTTOM).margin)
            if (margins != Pair(params.topMargin, params.bottomMargin)) {
                params.topMargin = margins.first
                params.bottomMargin = margins.second
                column.layoutParams = params
            }
        }
        for (container in listOf(leftContainer, rightContainer)) {
            val params = container.layoutParams as ViewGroup.MarginLayoutParams
            val margins = listOf(buttonContainer.marginFor(HelpSide.LEFT).margin, if (bar.isShown) bar.bottom else top,
                buttonContainer.marginFor(HelpSide.RIGHT).margin, buttonContainer.marginFor(HelpSide.BOTTOM).margin)
            if (margins != listOf(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin)) {
                params.setMargins(margins[0], margins[1], margins[2], margins[3])
                container.layoutParams = params
            }
        }
    }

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

    fun buttonContainer(): TalrerelButtonContainer = buttonContainer

    /** The menu's view of [button], on whichever side it stands; null when the menu lacks it. */
    internal fun buttonView(button: ConfiguratorButton): View? =
        HelpSide.values().firstNotNullOfOrNull { side ->
            menu.resolveButtonLayout(button, buttonContainer.getLayout(side))?.buttonView
        }

    fun getButtonContainer(): TalrerelButtonContainer = buttonContainer

    /** What enables the menu's buttons one by one (setActionEnabled): these views. */
    val toolbarAdapter: ToolViewController
        get() = this

    /** Enables or disables the menu's view of [button], when the menu has it. */
    internal fun setActionEnabled(button: ConfiguratorButton, enabled: Boolean) {
        buttonView(button)?.isEnabled = enabled
    }

    /** The screen's root view. */
    val root: View
        get() = containerView

    /** The arguments of the configurator screen. */
    val arguments: Bundle?
        get() = fragment.arguments

    /** The image of the file (photo, screenshot) shown over the scene by [loadFile]; made on first use. */
    private var fileView: ImageView? = null

    /** The fragment shown over the scene (the camera ...), or null when none is. */
    val currentFragment: Fragment?
        get() = fragment.childFragmentManager.findFragmentById(occultationView.id)

    /** Shows the image [file] over the scene, read again from the file each time. */
    fun loadFile(file: File) {
        val image = fileView ?: ImageView(occultationView.context).also {
            it.scaleType = ImageView.ScaleType.CENTER_CROP
            occultationView.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            fileView = it
        }
        image.visibility = View.VISIBLE
        Glide.with(fragment).load(file).apply(GLIDE_SCREENSHOTS_OPTIONS).into(image)
    }

    /**
     * Shows [child] over the scene in place of the fragment shown there; null only removes it. The
     * file shown by [loadFile] is cleared too.
     */
    fun replaceChildFragment(child: Fragment?) {
        fileView?.let {
            Glide.with(fragment).clear(it)
            it.visibility = View.GONE
        }
        val manager = fragment.childFragmentManager
        val transaction = beginTransaction(manager, false)
        currentFragment?.let { transaction.remove(it) }
        if (child != null) {
            transaction.add(occultationView.id, child)
        }
        transaction.commitNow()
    }

    /**
     * The views laid over the scene (the camera preview, the eraser ...) take the scene's size,
     * [width] by [height] pixels; a size of 0 (no scene yet) leaves them as they are.
     */
    fun updateViewport(width: Int, height: Int) {
        if (width <= 0 || height <= 0) return
        val params = occultationView.layoutParams
        if (params.width != width || params.height != height) {
            params.width = width
            params.height = height
            occultationView.layoutParams = params
        }
    }

    /*
     * The screen as a drawer state of its activity: its toolboxes open on its sides like drawers.
     */

    /** Its place among the activity's drawer states. */
    private var drawerPosition = 0

    override fun getPosition(): Int = drawerPosition

    override fun setPosition(i: Int) {
        drawerPosition = i
    }

    /** Whether a toolbox shows on a side of the scene. */
    override fun isOpen(): Boolean =
        listOf(leftContainer, rightContainer).any { fragment.childFragmentManager.findFragmentById(it.id) != null }

    /** Whether the tutorial takes the touches of the scene. */
    override fun isLocked(): Boolean = touchInterceptView.visibility == View.VISIBLE

    override fun isListening(): Boolean = fragment.isResumed

    override fun isInDrawer(): Boolean =
        (fragment as? com.talrerel.osmose.android.activities.fragments.BaseFragment<*>)?.openingMode ==
            app.ui.screens.OpeningMode.DRAWER

    /** Whether a toolbox fragment shows under [tag]. */
    override fun containsTag(tag: String?): Boolean =
        tag != null && fragment.childFragmentManager.findFragmentByTag(tag) != null

    override fun refresh(vararg refreshables: app.bootstrap.Screen) = refresh()

    override fun compareTo(other: app.ui2.DrawerState): Int = drawerPosition.compareTo(other.position)

    /** The tutorial of the menu's buttons. */
    internal val tutorial: TutorialOverlay = TutorialOverlay()

    /** Closes the toolboxes opened on the sides of the scene. */
    fun close() {
        val manager = fragment.childFragmentManager
        val transaction = beginTransaction(manager, true)
        listOf(leftContainer, rightContainer)
            .mapNotNull { manager.findFragmentById(it.id) }
            .forEach { transaction.remove(it) }
        if (!transaction.isEmpty) transaction.commitNow()
    }

    /** The step by step help is over: the scene takes the touches again. */
    fun clearView() {
        touchInterceptView.visibility = View.GONE
    }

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
