/*
 * Shows a project screen as a fragment that holds a project controller from onAttach to onDetach.
 * It takes the controller from the host activity according to its opening mode and registers
 * itself as that controller's listener in between. When bind receives a navigation item, it builds
 * a breadcrumb title from the controller's navigation hierarchy, picks the drawer or back
 * navigation button and turns the search on or off. refresh, accept, commit and most companion
 * helpers queue their work through runOnViewReady, so it waits until the view exists. The
 * companion creates fragments with their mode and screen, builds the bottom menu buttons and
 * exposes the fragment's state through static helpers that take the fragment as an argument.
 */
package com.talrerel.osmose.android.activities.fragments.projects

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.color.utilities.a_2
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.runtimeObjects.navigation.projects.ProjectNavigationItem
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelImageButton
import com.talrerel.osmose.core.model.enums.project.ProjectSorting
import app.navigation3.ProjectContentType
import app.home.ProjectController as AppProjectController
import controllers.ProjectDisplayListener
import app.search.Screen
import app.search.SearchAction
import app.search.ValueConsumer
import app.search.ValueReceiver
import app.dialogs.SortDialog
import app.configsync.DisposableRegistry
import handlers.ProjectFormHandler
import app.navigation2.HierarchyItem
import app.navigation2.NavigationHierarchy
import showcase.BaseChooserHolder
import app.ui2.TitledView
import app.ui.screens.OpeningMode as NavigationMode
import app.navigation.NavigationAction
import navigation.shouldRefresh
import app.home.ProjectController as ContainerController
import app.home.ProjectController
import app.projects.ui.ClearSearchAction
import projectui.DialogState
import projectui.DialogStateCheck
import app.projects.ui.ItemLabelFunction
import app.projects.ui.ItemSeparatorFunction
import projectui.ObserveSetup
import app.projects.ui.ProjectBottomBarHolder
import app.projects.ui.ProjectFieldsModel
import app.projects.ui.ProjectFragmentButtonsConfigurator
import app.projects.ui.RefreshContentAction
import app.projects.ui.RefreshStateAction
import app.projects.ui.SearchActiveAction
import projectui.ToolbarSetup
import app.bootstrap.Screen as Refreshable
import app.ui.ActivityExtras
import ui.HierarchySpan
import app.ui.AnimationDirection
import ui.ViewHelper

class ProjectFragment : BaseFragment<ProjectBottomBarHolder>(), ProjectDisplayListener, ValueReceiver, ValueConsumer,
    ProjectFormHandler, app.search.Listener {
    /**
     * Set in onAttach and cleared in onDetach; several methods below dereference it with !!, so
     * they may only run while the fragment is attached.
     */
    @JvmField
    var projectController: AppProjectController? = null

    override fun createViewContent(root: View): ProjectBottomBarHolder {
        // Builds the view holder from the root view, handing it a fields model built over the same
        // root.
        return ProjectBottomBarHolder(this, root, ProjectFieldsModel(this, root))
    }

    override fun refresh(vararg refreshables: Refreshable) {
        // Content is reloaded only when shouldRefresh accepts PROJECTS among the given
        // refreshables; the reload waits until the view is ready.
        if (BaseActivity.shouldRefresh(Refreshable.PROJECTS, refreshables = *refreshables)) {
            runOnViewReady(RefreshContentAction(this))
        }
    }

    override fun accept(currentItem: Any) {
        // Any item that is not a ProjectNavigationItem fails the cast with ClassCastException
        // before anything is queued.
        runOnViewReady(ProjectFragmentButtonsConfigurator(this, (currentItem as ProjectNavigationItem)))
    }

    override fun bind(newItem: Any, transition: AnimationDirection?) {
        val project: ProjectNavigationItem = (newItem as ProjectNavigationItem)
        val controller: AppProjectController? = this.projectController
        // Nothing happens unless the controller is set and has a navigation hierarchy; the later
        // !! reads fetch the same controller and navigation again, so they hold only because of
        // these two checks.
        if (controller != null) {
            val navigation: NavigationHierarchy? = (controller as ProjectController).projectData.navigation
            if (navigation != null) {
                val context: Context = requireContext()
                val controller2: AppProjectController = this.projectController!!
                val navigation2: NavigationHierarchy = (this.projectController!! as ProjectController).projectData.navigation!!
                // Both lambdas cast each hierarchy item to ProjectNavigationItem, so any other
                // item type throws ClassCastException.
                val getLabel: (HierarchyItem) -> CharSequence = { ItemLabelFunction(this)(it as ProjectNavigationItem) }
                val getItemSeparator: (HierarchyItem) -> HierarchyItem? = { ItemSeparatorFunction(it as ProjectNavigationItem) }
                val themableDefaultTopColor: Int =
                    ActivityExtras.themeColor(context, R.color.button_themable_default_top_color)
                // Breadcrumb title: every level but the last gets a clickable span
                val spanBuilder: SpannableStringBuilder = SpannableStringBuilder()
                val item2: List<HierarchyItem> = navigation2.hierarchy
                val length: Int = item2.size
                var isLast: Boolean = false
                var index: Int = 0
                while (index < length) {
                    if (spanBuilder.length > 0) {
                        spanBuilder.append("/")
                    }
                    // For a hierarchy A, B, C the text becomes "A/B/C"; tagAdd is taken after the
                    // slash is appended, so each span covers only its label.
                    val tagAdd: Int = spanBuilder.length
                    spanBuilder.append(getLabel.invoke(item2[index]))
                    // The last level (C in the example) gets no span; only A and B get a
                    // HierarchySpan with the themed colour, the controller and their separator
                    // item.
                    if (index < item2.size - 1) {
                        val separator: HierarchyItem? = getItemSeparator.invoke(item2[index])
                        spanBuilder.setSpan(
                            HierarchySpan(themableDefaultTopColor, controller2, separator),
                            tagAdd,
                            spanBuilder.length,
                            0
                        )
                    }
                    index++
                }
                applyTitle((spanBuilder))
                // The drawer button appears only at the root in NORMAL mode; a deeper level, or
                // any other mode, shows back.
                val behavior: NavigationAction = if ((navigation.isAtRoot)
                    && mode == NavigationMode.NORMAL
                ) NavigationAction.DRAWER else NavigationAction.BACK
                applyBehavior(behavior)
                // isLast is still false here, so search is active exactly when the item's display
                // mode is SEARCH_RESULT.
                isLast = (project.displayMode === ProjectContentType.SEARCH_RESULT) || isLast
                runOnViewReady(SearchActiveAction(this, isLast))
                ViewHelper.hideKeyboard(requireActivity().currentFocus)
            }
        }
    }

    /**
     * Maps the six supported sortings to their strings; any other value throws
     * IllegalArgumentException.
     */
    override fun getSortLabel(sorting: ProjectSorting): String {
        return when (sorting) {
            ProjectSorting.DATE -> getString(R.string.sort_by_date)
            ProjectSorting.DATE_INVERSED -> getString(R.string.sort_by_date_inversed)
            ProjectSorting.NAME -> getString(R.string.sort_by_name)
            ProjectSorting.NAME_INVERSED -> getString(R.string.sort_by_name_inversed)
            ProjectSorting.PRICE -> getString(R.string.sort_by_price)
            ProjectSorting.PRICE_INVERSED -> getString(R.string.sort_by_price_inversed)
            else -> throw IllegalArgumentException("Unsupported sorting : " + sorting)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // baseController must already be set, or the !! throws, and it must be a BaseActivity, or
        // the cast throws.
        val baseController: TitledView = baseController!!
        // DRAWER mode takes the PROJECTS_IN_DRAWER controller, and any other mode takes
        // PROJECTS_IN_ACTIVITY.
        val screen: Screen = if (mode == NavigationMode.DRAWER) Screen.PROJECTS_IN_DRAWER else Screen.PROJECTS_IN_ACTIVITY
        val controller: AppProjectController = (baseController as BaseActivity)
            .getController(screen) as AppProjectController

        this.projectController = controller
        val mode = this.mode
        // The controller opens into fragment_project_container through this fragment's child
        // manager; the listener added next is removed again in onDetach.
        val childFragment: FragmentManager = childFragmentManager
        (controller as ContainerController).openAt(R.id.fragment_project_container, mode, childFragment)
        (this.projectController!! as ProjectController).addListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, because the fragment system adds the returned root to
        // the container itself.
        val root: View = inflater.inflate(R.layout.fragment_project, container, false)
        bindView(root, savedInstanceState)
        runOnViewReady(ToolbarSetup(this))
        observeView(ObserveSetup(this, savedInstanceState))
        return root
    }

    /**
     * Undoes onAttach before the base detach; a call without a prior attach throws at the !!.
     */
    override fun onDetach() {
        (projectController!! as ProjectController).remove(this)
        this.projectController = null
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
        // A SortDialog found in the child manager under the tag "SORT", such as one the framework
        // restored, gets this fragment as its listener again each time the fragment starts.
        val dialog: SortDialog? = childFragmentManager.findFragmentByTag("SORT") as SortDialog?
        if (dialog != null) {
            dialog.listener = this
        }
    }

    override fun hasPendingChanges(): Boolean {
        // Always false: this screen reports no unsaved changes.
        return false
    }

    override fun isOpen(): Boolean {
        // Runs DialogStateCheck through runSuspended with DialogState and casts the result, so a
        // non-Boolean result throws ClassCastException.
        return runSuspended(DialogState, DialogStateCheck(this)) as Boolean
    }

    override fun isLocked(): Boolean {
        // Same computation as isOpen.
        return runSuspended(DialogState, DialogStateCheck(this)) as Boolean
    }

    override fun commit() {
        // Committing only queues ClearSearchAction for when the view is ready.
        runOnViewReady(ClearSearchAction)
    }

    /** The title shown for the screen (see applyTitle); null until one is set. */
    var title: CharSequence? = null
        set(value) {
            field = value
            // A null title is stored but not applied, so the title on screen stays as it was.
            if (value != null) applyTitle(value)
        }

    /** Sets the toolbar's navigation button (see applyBehavior). */
    fun setNavigationIcon(action: NavigationAction) = applyBehavior(action)

    /** Shows or hides the search (see the companion's setSearchActive). */
    fun setSearchActive(active: Boolean) = setSearchActive(this, active)

    /** A bottom menu button of this fragment (see the companion's createBottomMenuButton). */
    fun createBottomMenuButton(
        inflater: LayoutInflater, container: ViewGroup, rounded: Boolean, bottom: Boolean, buttonType: SearchAction
    ): View = createBottomMenuButton(this, inflater, container, rounded, bottom, buttonType)

    /** The screen the fragment serves, whose bottom bar it lays out; it must be set. */
    fun requireButtonBar(): Screen = requireScreen(this)

    /**
     * Static helpers that take the fragment as an argument and reach its members from outside the
     * instance.
     */
    companion object {
        /**
         * A project fragment serving screen: opened in the activity for PROJECTS_IN_ACTIVITY, in
         * the drawer otherwise.
         */
        @JvmStatic
        fun createProjectFragment(screen: Screen): ProjectFragment = ProjectFragment().apply {
            // PROJECTS_IN_ACTIVITY opens in NORMAL mode and every other screen in DRAWER mode;
            // onAttach maps the mode back, so PROJECTS_IN_DRAWER round-trips, while any other
            // non-activity screen also ends up with the PROJECTS_IN_DRAWER controller.
            arguments = Bundle().also {
                BaseFragment.putModeAndController(
                    it,
                    if (screen == Screen.PROJECTS_IN_ACTIVITY) NavigationMode.NORMAL else NavigationMode.DRAWER,
                    screen
                )
            }
        }

        /** The bottom menu actions, as the search toggle names them. */
        @JvmStatic
        val buttons: Array<SearchAction>
            get() = bottomMenuButtons

        // The order is DELETE, SEARCH, SORT; buttons and getBottomMenuButtons return this same
        // array instance, so a change to it is seen by every caller.
        private val bottomMenuButtons: Array<SearchAction> =
            arrayOf(SearchAction.DELETE, SearchAction.SEARCH, SearchAction.SORT)

        @JvmStatic
        fun createBottomMenuButton(
            model: ProjectFragment,
            inflater: LayoutInflater, container: ViewGroup, rounded: Boolean,
            bottom: Boolean, buttonType: SearchAction
        ): View {
            // Stays 0 for the bottom button.
            var rightMargin = 0
            // The button: its placeholder image with its word under it; the whole takes the tap.
            val root: View = inflater.inflate(R.layout.item_bottom_menu_icon, container, false)
            val image: TalrerelImageButton = root.findViewById(R.id.item_bottom_menu_icon_image)
            container.addView(root)
            // The cast needs container to be a LinearLayout, because inflate gave the view layout
            // params generated by container.
            val layoutParams: LinearLayout.LayoutParams = (root.layoutParams as LinearLayout.LayoutParams)
            // Buttons other than the last one overlap their neighbour slightly
            if (!bottom) {
                // The value is truncated to Int and negated, e.g. 2.7 becomes a margin of -2.
                rightMargin = -(a_2.e(model.requireContext(), 1, 3).toInt())
            }
            layoutParams.rightMargin = rightMargin
            ViewHelper.applyRoundedStyle(
                image,
                model.resources.getDimensionPixelSize(R.dimen.button_rounded_radius), rounded, false, false, false
            )
            // Only DELETE, SEARCH and SORT get an icon; any other type throws
            // IllegalArgumentException here.
            val icon: Int = when (buttonType) {
                SearchAction.DELETE -> R.drawable.ic_action_delete
                SearchAction.SEARCH -> R.drawable.ic_action_search
                SearchAction.SORT -> R.drawable.ic_action_sort
                else -> throw IllegalArgumentException("Unsupported button type : $buttonType")
            }

            image.setImageResource(icon)
            root.findViewById<TextView>(R.id.item_bottom_menu_icon_text).setText(
                when (buttonType) {
                    SearchAction.DELETE -> R.string.delete
                    SearchAction.SEARCH -> R.string.search
                    else -> R.string.sort
                }
            )
            return root
        }

        @JvmStatic
        fun refreshState(model: ProjectFragment) {
            // Queued until the view is ready.
            model.runOnViewReady(RefreshStateAction(model))
        }

        @JvmStatic
        fun requireBaseController(model: ProjectFragment): TitledView {
            // Throws NullPointerException when the fragment has no base controller.
            return model.baseController!!
        }

        @JvmStatic
        fun refreshContent(model: ProjectFragment) {
            model.runOnViewReady(RefreshContentAction(model))
        }

        @JvmStatic
        fun applyRoundedStyle(model: ProjectFragment, view: View, rounded: Boolean) {
            ViewHelper.applyRoundedStyle(
                view,
                model.resources.getDimensionPixelSize(R.dimen.button_rounded_radius), rounded, false, false, false
            )
        }

        @JvmStatic
        fun setSearchActive(model: ProjectFragment, active: Boolean) {
            // The toggle waits for the view, but the keyboard is hidden at once, from whatever
            // view has focus.
            model.runOnViewReady(SearchActiveAction(model, active))
            ViewHelper.hideKeyboard(model.requireActivity().currentFocus)
        }

        @JvmStatic
        fun requireScreen(model: ProjectFragment): Screen {
            // Throws NullPointerException when no screen was set.
            return model.screen!!
        }

        @JvmStatic
        fun getController(model: ProjectFragment): AppProjectController? {
            return model.projectController
        }

        @JvmStatic
        fun getBottomMenuButtons(): Array<SearchAction> {
            return bottomMenuButtons
        }

        @JvmStatic
        fun getSubscriptions(model: ProjectFragment): DisposableRegistry? {
            return (model.subscriptions)
        }

        @JvmStatic
        fun getMode(model: ProjectFragment): NavigationMode? {
            return (model.mode)
        }

        @JvmStatic
        fun applyBehavior(model: ProjectFragment, action: NavigationAction?) {
            // A null action throws NullPointerException.
            model.applyBehavior(action!!)
        }

        @JvmStatic
        fun setTitle(model: ProjectFragment, text: CharSequence?) {
            // A null text throws NullPointerException instead of clearing the title.
            model.applyTitle(text!!)
        }
    }
}
