package com.talrerel.osmose.android.activities.fragments.visualization

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.price.ConfigurationPrices
import controllerimpl.RecapControllerImpl
import app.search.PaneMode
import app.search.ProjectSearchScreen
import app.search.Screen
import app.search.SearchActions
import app.search.SearchForm
import app.search.SearchHost
import app.dialogs.QuoteFormDialog
import showcase.BaseChooserHolder
import app.callbacks.FurnitureListener
import listeners.RecapListener
import app.ui.screens.OpeningMode as NavigationMode
import projectflow.NavigatorImpl
import app.configuration.selection.ConfigurationSelection
import routing.AppRouter
import app.sender.SenderControllerImpl
import app.bootstrap.Screen as Refreshable
import app.bootstrap.ServiceLocator
import app.visualization.EditProjectDialogLauncher
import app.visualization.EditionTypeProvider
import app.visualization.ListMode
import visualization.ListModeProvider
import app.visualization.ModeSupplier
import app.visualization.PriceTextUpdater
import app.visualization.ProjectInfoUpdater
import visualization.QuoteFormListener
import visualization.RecapActionTask
import visualization.RecapHolder
import app.visualization.ToolRecapBinder
import app.visualization.ToolRecapDialogOpener
import app.visualization.ToolRecapUpdater
import app.visualization.VisualizationAction
import app.visualization.EditionType
import app.visualization.RecapButtonBinder
import app.visualization.RecapButtonType
import app.visualization.RecapMode
import androidx.fragment.app.FragmentManager

class ToolRecap : BaseFragment<RecapHolder>(), SearchActions, FurnitureListener, RecapListener {
    var controller: SearchHost? = null
        private set
    private var senderController: ProjectSearchScreen? = null
    var recapVisible = false

    private var projectsController: SearchForm? = null

    /**
     * Each provider runs once, on first access to .value, and the result is kept for the
     * fragment's lifetime.
     */
    val modeLazy = lazy(ListModeProvider(this))
    val pricesLazy = lazy(ModeSupplier)
    val editionLazy = lazy(EditionTypeProvider(this))

    override fun createViewContent(view: View): RecapHolder {
        return RecapHolder(view)
    }

    override fun refresh(vararg refreshables: Refreshable) {
        super.refresh(*refreshables)
        // Every refresh also recomputes the displayed price.
        onSearch()
    }

    override fun onFurniture(selection: ConfigurationSelection) {
        // In edition mode, only the project info is updated. Otherwise a project is created from
        // the currently opened project and the selection.
        if (editionLazy.value.isEdition) {
            dispatcher.dispatch(ProjectInfoUpdater(this, selection))
        } else {
            val navigator = ServiceLocator.getNavigator()
            val currentProject = (ServiceLocator.getRouter() as AppRouter).session.currentProjectOpened
            (navigator as NavigatorImpl).createProjectFromState(currentProject, selection)
        }
    }

    /**
     * The project dialog was validated: in edition mode the project takes what was entered;
     * otherwise a project is created with it from the project opened.
     */
    override fun onFurnitureSelected(selectedFurniture: app.configuration.selection.SelectedFurniture) {
        val update = selectedFurniture as app.configuration.selection.ProjectUpdate
        if (editionLazy.value.isEdition) {
            dispatcher.dispatch(ProjectInfoUpdater(this, update))
        } else {
            val form = app.configuration.selection.ProjectFileState().apply {
                name = update.name
                customerName = update.customerName
                userLogin = update.userLogin
            }
            val currentProject = (ServiceLocator.getRouter() as AppRouter).session.currentProjectOpened
            (ServiceLocator.getNavigator() as NavigatorImpl).createProjectFromState(currentProject, form)
        }
    }

    override fun onBack() {
        dispatcher.dispatch(ToolRecapUpdater(this))
    }

    /**
     * An option of the project dialog on the open project: 0 a new project, 1 a copy of it named
     * [name] (both saved, then opened), 2 its configurations emptied, 3 the project deleted.
     */
    fun onProjectOption(which: Int, name: String) {
        val router = app.dorraren.ControllerOperation.getInstance()
        val project = router.configurationStore.selection.project
        val navigator = ServiceLocator.getNavigator()
        when (which) {
            0, 1 -> navigator.createProject(if (which == 0) com.talrerel.osmose.core.model.objects.runtime.Project()
                else project.copy().apply { setName(name) }, true, app.project.flow.ProjectCreatedCallback(navigator, 1))
            2 -> project.copy().let { emptied ->
                emptied.basicConfigurations().forEach { emptied.removeConfiguration(it.instanceId()) }
                navigator.registry.replace(app.project.flow.ProjectOperation.SAVE_PROJECT,
                    app.project.flow.ProjectCopyAction(emptied, {}, project, navigator, false))
            }
            3 -> {
                app.data.projectData.deleteProjects(arrayListOf<Number>(project.id()))
                router.closeConfiguratorInternal(true, false)
            }
        }
    }

    /**
     * Reading this changes state. When the back button is shown, it returns to the list, clears
     * the selection, notifies listeners and reports true so the back press is consumed.
     */
    override fun isLocked(): Boolean =
        (controller as RecapControllerImpl?)?.takeIf { it.displayMode.displayBackButton() }?.run {
            displayMode = PaneMode.LIST
            selectedConfiguration = null
            refreshListeners()
            true
        } ?: false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (ServiceLocator.getRouter() as AppRouter).addListener(this)

        val screen = if (openingMode === NavigationMode.DRAWER) {
            Screen.PROJECTS_IN_DRAWER
        } else {
            Screen.PROJECTS_IN_ACTIVITY
        }
        // The cast is nullable, so projectsController may be null if no projects screen is
        // registered.
        this.projectsController = (mController!! as BaseActivity)[screen] as SearchForm?

        val recapController = (mController!! as BaseActivity)[targetedController!!] as SearchHost
        controller = recapController
        (recapController as RecapControllerImpl).addListener(this)

        // A sender screen must be registered. It is attached to the right toolbox container with
        // the same opening mode.
        val sender = (mController!! as BaseActivity)[Screen.SENDER_IN_ACTIVITY] as ProjectSearchScreen
        senderController = sender
        (sender as SenderControllerImpl).initialize(R.id.visualization_toolbox_right_container, openingMode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // onCreate runs after onAttach, so the controllers set there are available. Any pending
        // sender request is dropped.
        super.onCreate(savedInstanceState)
        (controller as RecapControllerImpl?)?.run {
            loadConfigurations((ServiceLocator.getRouter() as AppRouter).session.currentProjectOpened)
        }
        (senderController as SenderControllerImpl?)?.pendingRequest = null
        // The quote form opens on create only when the resource flag is set and the list mode is
        // ALL_MODE. The selection is cleared before it shows.
        if (resources.getBoolean(R.bool.recap_display_form_on_open) && modeLazy.value === ListMode.ALL_MODE) {
            (controller as RecapControllerImpl?)?.selectConfiguration(null)
            val restored = childFragmentManager.findFragmentByTag("QuoteFormTag") as QuoteFormDialog?
            val dialog = restored ?: QuoteFormDialog.newInstance(
                "QuoteFormTag",
                getString(R.string.information),
                getString(R.string.validate)
            )
            val listener = QuoteFormListener(this)
            dialog.submitListener = listener
            dialog.closeListener = listener
            if (restored == null) dialog.show(childFragmentManager, "QuoteFormTag")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(com.talrerel.osmose.android.seguin.R.layout.fragment_recap, container, /* attachToRoot = */false)
        // layoutParams is only set when inflating with a non-null container. Bottom-menu layouts
        // take the full width; others take visualization_recap_width.
        view.layoutParams.width = resources.run {
            if (getBoolean(R.bool.configurator_menu_bottom_ui)) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else getDimensionPixelOffset(R.dimen.visualization_recap_width)
        }
        super.bindView(view, savedInstanceState)

        dispatcher.dispatch(ToolRecapBinder(this, view))
        return view
    }

    override fun onDetach() {
        (ServiceLocator.getRouter() as AppRouter).removeListener(this)
        (controller!! as RecapControllerImpl).listeners.remove(this)
        controller = null
        senderController = null
        super.onDetach()
    }

    override fun onSearch() {
        val recapController = controller as RecapControllerImpl? ?: return
        val displayMode = recapController.displayMode
        // A list mode prices all basic configurations. A single-item mode needs a non-null
        // selectedConfiguration. Modes without content price an empty list.
        val configurations: List<Configuration> = if (displayMode.hasContent()) {
            if (displayMode.displayList()) recapController.basicConfigurations
            else listOf(recapController.selectedConfiguration!!)
        } else emptyList()
        val price = ConfigurationPrices.priceForRecap(configurations)
        // The price text update waits until the fragment is attached.
        runAfterAttach(PriceTextUpdater(price))
    }

    fun onRecapAction(action: VisualizationAction, position: Int) {
        runOnViewReady(RecapActionTask(this, action, position))
    }

    fun isRecapContainerEmpty(): Boolean {
        // True when no child fragment is in the recap container.
        return childFragmentManager.findFragmentById(R.id.fragment_recap_container) == null
    }

    fun openEditProjectDialog() {
        requestAction(true, EditProjectDialogLauncher(this))
    }

    fun openRecapDialog() {
        requestAction(true, ToolRecapDialogOpener(this))
    }

    override fun onDelete() {}

    /** Whether the recap creates a project or edits the open one. */
    val edition: EditionType
        get() = editionLazy.value

    /** Runs [action] with the recap's views once they are made. */
    fun runAfterAttach(action: (RecapHolder) -> Unit) = runOnViewReady(action)

    /**
     * Runs [action] with the recap's views and its child fragments: now when [instant] (or once
     * the views are made), else after the views are next laid out.
     */
    fun requestAction(instant: Boolean, action: (RecapHolder, FragmentManager) -> Unit) {
        if (instant) {
            runOnViewReady { action(it, childFragmentManager) }
        } else {
            postOnViewReady { action(it, childFragmentManager) }
        }
    }

    /**
     * Whether the recap shows its own header (title and project action): in a toolbox panel, not
     * in the drawer, whose toolbar stands for it.
     */
    val hasHeader: Boolean
        get() = !isInDrawer()

    /** Shows [item] (the list, one configuration's details, nothing) in the recap's container. */
    fun showItem(item: (FragmentManager) -> Unit) = item(childFragmentManager)

    /** The edit button: edits the name and customer of the open project. */
    fun showRecapView() = openEditProjectDialog()

    /** The create button: creates a project from the selection. */
    fun showListView() = openRecapDialog()

    /** Enables the send buttons as the selection allows, and shows the header and content. */
    fun updateButtons() = dispatcher.dispatch(ToolRecapUpdater(this))

    /** Shows the price of what the recap shows. */
    fun updateLayout() = onSearch()

    companion object {
        /** Shows the button of [type] under the recap, among [buttonCount] buttons. */
        @JvmStatic
        fun showPage(recap: ToolRecap, type: RecapButtonType, buttonCount: Int) =
            recap.runOnViewReady(RecapButtonBinder(recap, type, buttonCount))

        /**
         * The buttons [recap] offers: add to cart and open the cart when it lists the cart, the
         * sends and the project action when it lists everything.
         */
        @JvmStatic
        fun getMode(recap: ToolRecap): RecapMode = when (recap.modeLazy.value) {
            ListMode.CART_MODE -> RecapMode.VISIO_MODE
            ListMode.ALL_MODE -> RecapMode.NORMAL_WITH_PROJECT_ACTION
        }

        /** The selection the recap shows (its controller's); throws without one. */
        @JvmStatic
        fun getProjectState(recap: ToolRecap): ConfigurationSelection =
            (recap.controller as RecapControllerImpl).state!!

        @JvmStatic
        fun setRecapVisible(recap: ToolRecap, visible: Boolean) {
            recap.recapVisible = visible
        }
    }
}
