package com.talrerel.osmose.android.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.MenuRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import app.configsync.DisposableRegistry
import app.debug.report.ErrorReport
import app.debug.report.LogLevel
import app.home.AlbumFullscreenScreen
import app.home.CartScreen
import app.home.CatalogFragmentState
import app.home.ChooserController
import app.home.ConfiguratorFragment
import app.home.ContainerFragment
import app.home.DatasheetPresenter
import app.home.HomeController
import app.home.MultiCatalogController
import app.home.ProjectController
import app.home.ProjectRecapFragment
import app.home.SettingsController
import app.home.VisibilityScreen
import app.navigation.BarcodeLauncher
import app.navigation.DelegateAction
import app.navigation.DisplayMessageTask
import app.navigation.DrawerManager
import app.navigation.DrawerMode
import app.navigation.IsLandscapeProvider
import app.navigation.IsTabletProvider
import app.navigation.NavigationAction
import app.navigation.NavigationListener
import app.navigation.OpenBookmarksAction
import app.navigation.OpenCartAction
import app.navigation.OpenCatalogAction
import app.navigation.OpenCatalogItemAction
import app.navigation.OpenFeedbackAction
import app.navigation.OpenHomeAction
import app.navigation.OpenProjectsAction
import app.navigation.OpenSettingsAction
import app.navigation.OpenWebsiteAction
import app.navigation.OverlayViewProvider
import app.navigation.RefreshHelper
import java.io.File
import permissions.PermissionHelper
import app.navigation.ToolbarManager
import app.navigation4.Section
import app.navigation4.ToolbarConfig
import app.navigation4.ToolbarHolder
import app.prefs.AppSettingsStore
import app.search.ControllerKey
import app.search.Screen
import app.search.ScreenController
import app.sender.SenderControllerImpl
import app.ui2.BaseActivityInterface
import app.ui2.DrawerState
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.TalrerelFileProvider
import com.talrerel.osmose.core.controller.error.ErrorBuilder
import app.bootstrap.Screen as RefreshScreen

/**
 * Base of the app's activities. Its layout (R.layout.activity_base) holds the toolbar, the content
 * frame (R.id.content_frame) that subclasses fill with their fragment, an overlay and a help
 * container above it, and the navigation drawer. It creates one controller per screen that the
 * subclass handles ([getControllers]) and runs them through its own life cycle, keeps the global
 * listeners (the fragments, by priority) that show help screens and refresh, and shows errors and
 * messages.
 */
abstract class BaseActivity : AppCompatActivity(), BaseActivityInterface, Toolbar.OnMenuItemClickListener {

    private val controllers = LinkedHashMap<Screen, ScreenController>()
    private val globalListeners = ArrayList<DrawerState>()
    private var nextListenerPriority = 0

    /**
     * Subscriptions that live while the activity is resumed.
     */
    val subscriptions = DisposableRegistry()

    var toolbarManager: ToolbarManager? = null
        private set

    /**
     * The navigation of the toolbar: its label and what its button does.
     */
    var toolbarHolder: ToolbarHolder? = null
        private set

    var drawerManager: DrawerManager? = null
        private set

    /**
     * The toolbar of the section shown, set by subclasses before onStart; null for no section.
     */
    var toolbarConfig: ToolbarConfig? = null
        private set

    /**
     * Cached value of R.bool.configurator_menu_bottom_ui, read by the controllers.
     */
    var menuBottomUi: Boolean? = null

    /**
     * The height of the bottom buttons bar that the projects screen lays over its list, in pixels;
     * 0 while the activity shows none.
     */
    fun bottomBarHeight(): Int = findViewById<View>(R.id.fragment_project_bottom_buttons)?.height ?: 0

    @JvmField
    val interactiveMenuSupported: Lazy<Boolean> = lazy(IsLandscapeProvider(this))

    @JvmField
    val catalogUpdatable: Lazy<Boolean> = lazy(IsTabletProvider(this))
    private val overlayView: Lazy<ViewGroup> = lazy(OverlayViewProvider(this))

    val navigationListener: NavigationListener?
        get() = toolbarManager

    /**
     * The toolbar manager, seen as the navigation of the activity.
     */
    val navigation: ToolbarManager?
        get() = toolbarManager

    /**
     * The toolbar manager, seen as the toolbox that locks the navigation.
     */
    val toolbox: ToolbarManager?
        get() = toolbarManager

    /**
     * Screens whose controllers this activity creates. Subclasses add theirs to the super list.
     */
    open fun handledScreens(): ArrayList<Screen> = ArrayList()

    open fun getControllers(): ArrayList<Screen> = handledScreens()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The controllers exist before super.onCreate, which restores the fragments that use them.
        getControllers().forEach { screen ->
            val controller = createController(screen)
            controller.attachActivity(this)
            controller.restoreState(savedInstanceState)
            controllers[screen] = controller
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.setOnMenuItemClickListener(this)
        if (isFullScreen()) {
            toolbar.visibility = View.GONE
        }
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)!!
        val navigationEnabled = !resources.getBoolean(R.bool.no_app_navigation)
        toolbarManager = ToolbarManager(
            this,
            toolbar,
            findViewById(R.id.activity_base_drawer_toolbar),
            if (navigationEnabled) drawerLayout else null,
        )
        toolbarHolder = ToolbarHolder(null, NavigationAction.BACK).also {
            it.setChangeListener { applyToolbarHolder() }
        }
        if (navigationEnabled) {
            drawerManager = DrawerManager(this, savedInstanceState)
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
        applyToolbarHolder()
    }

    override fun onStart() {
        super.onStart()
        // A section toolbar opens the drawer; without a section the button goes back.
        toolbarManager?.applyBehavior(toolbarConfig?.navigation ?: toolbarHolder?.navigation ?: NavigationAction.BACK)
        controllers.values.forEach { it.onStart() }
    }

    override fun onResume() {
        // The resumed screen is the one the configurator is launched from (see ActivityTracker).
        app.activity.ConfiguratorPreferences.onActivityResumed(this)
        super.onResume()
        controllers.values.forEach { it.onResume() }
    }

    override fun onPause() {
        subscriptions.clear()
        super.onPause()
    }

    /** The screens' controllers stop (their initialize undoes what onStart set up). */
    override fun onStop() {
        controllers.values.forEach { it.initialize() }
        super.onStop()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Brought back to front: a home activity starts again from its first state.
        resetHome()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        drawerManager?.let { outState.putSerializable(DRAWER_MODE_KEY, it.drawerMode) }
        controllers.values.forEach { it.saveState(outState) }
    }

    override fun onDestroy() {
        controllers.values.forEach {
            it.release()
            it.unbind()
        }
        controllers.clear()
        app.activity.ConfiguratorPreferences.onActivityDestroyed(this)
        super.onDestroy()
    }

    /**
     * Answers to the requests of PermissionHelper run their waiting action.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (!PermissionHelper.handleResult(this, requestCode, grantResults) { _, _ -> }) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val drawerManager = drawerManager
        if (drawerManager != null) {
            when (drawerManager.drawerMode) {
                DrawerMode.OPENED_WITHCONTENT, DrawerMode.CLOSED_WITHCONTENT -> {
                    drawerManager.removeFragment()
                    return
                }
                DrawerMode.OPENED_NOCONTENT -> {
                    drawerManager.drawerViews.drawerLayout.closeDrawer(GravityCompat.START)
                    return
                }
                else -> Unit
            }
        }
        // The screens take back first, highest priority first (their isLocked closes what they show).
        if (globalListeners.sortedWith { a, b -> a.compareTo(b) }.any { it.isListening && it.isLocked }) return
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            exit()
        }
    }

    /**
     * Leaves the activity when back is pressed with nothing else to close.
     */
    open fun exit() {
        finish()
    }

    /**
     * Brings the activity back to its first state; nothing to do here, home activities override it.
     */
    open fun resetHome() {}

    open fun isFullScreen(): Boolean = false

    open fun isVisualizationActivity(): Boolean = false

    /*
     * Controllers
     */

    /**
     * The controller of a screen, one class per controller key.
     */
    open fun createController(screen: Screen): ScreenController = when (screen.key()!!) {
        ControllerKey.ALBUM -> AlbumFullscreenScreen(screen)
        ControllerKey.BARCODES -> VisibilityScreen(screen)
        ControllerKey.BOOKMARKS -> ContainerFragment(screen)
        ControllerKey.CART -> CartScreen(screen)
        ControllerKey.CATALOG -> CatalogFragmentState(screen)
        ControllerKey.CHOOSER_ACCESSORIES,
        ControllerKey.CHOOSER_SHADES,
        ControllerKey.CHOOSER_TARGETS,
        ControllerKey.CHOOSER_THEMES -> ChooserController(screen)
        ControllerKey.DATASHEET -> DatasheetPresenter(screen)
        ControllerKey.MULTI_CATALOG -> MultiCatalogController(screen)
        ControllerKey.RECAP -> ProjectRecapFragment(screen)
        ControllerKey.HOME -> HomeController(screen)
        ControllerKey.PROJECTS -> ProjectController(screen)
        ControllerKey.SENDER -> SenderControllerImpl(screen)
        ControllerKey.SETTINGS -> SettingsController(screen)
        ControllerKey.VISUALIZATION -> ConfiguratorFragment(screen)
    }

    /**
     * Throws IllegalStateException for a screen that this activity does not handle.
     */
    override fun getController(screen: Screen): ScreenController =
        checkNotNull(controllers[screen]) { "${javaClass.simpleName} does not handle $screen" }

    fun controllerFor(screen: Screen): ScreenController = getController(screen)

    fun getControllerFor(screen: Screen): ScreenController = getController(screen)

    fun findController(screen: Screen): ScreenController = getController(screen)

    fun screenController(screen: Screen): ScreenController = getController(screen)

    fun getScreen(screen: Screen): ScreenController = getController(screen)

    fun controller(screen: Screen): ScreenController = getController(screen)

    fun otherController(screen: Screen): ScreenController = getController(screen)

    fun getScreenController(screen: Screen): ScreenController = getController(screen)

    operator fun get(screen: Screen): ScreenController = getController(screen)

    /*
     * Fragments
     */

    /**
     * Puts fragment in the content frame, in place of the one there.
     */
    fun addFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, fragment, tag)
            .commit()
    }

    fun overlayContainer(): ViewGroup = overlayView.value

    /**
     * The layout over the content that holds the overlays (such as the screenshot tool).
     */
    val rootLayout: ViewGroup
        get() = overlayContainer()

    /**
     * Offers a file to the apps that can receive it.
     */
    val resultLauncher: ActivityResultLauncher<File> =
        registerForActivityResult(ShareFileContract()) { }

    /**
     * Saves a copy of a file where the user picks (the copy is made by b_2 kind 13).
     */
    @Suppress("UNCHECKED_CAST")
    val saveLauncher: ActivityResultLauncher<File> =
        registerForActivityResult(SaveFileContract(), androidx.core.view.inputmethod.b_2(13, this) as androidx.activity.result.ActivityResultCallback<android.util.Pair<File, android.net.Uri>?>)

    /**
     * Asks where to create a document named as the file; gives the file and the place picked.
     */
    private class SaveFileContract : ActivityResultContract<File, android.util.Pair<File, android.net.Uri>?>() {
        private var file: File? = null

        override fun createIntent(context: Context, input: File): Intent {
            file = input
            return Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType("application/zip").putExtra(Intent.EXTRA_TITLE, input.name)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): android.util.Pair<File, android.net.Uri>? =
            intent?.data?.takeIf { resultCode == android.app.Activity.RESULT_OK }?.let { android.util.Pair(file, it) }
    }

    /**
     * Builds the chooser that shares a file through the app's file provider.
     */
    private class ShareFileContract : ActivityResultContract<File, Int>() {
        override fun createIntent(context: Context, input: File): Intent {
            val share = Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_STREAM, TalrerelFileProvider.getUri(context, input))
                .setType(context.contentResolver.getType(TalrerelFileProvider.getUri(context, input)) ?: "*/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            return Intent.createChooser(share, null)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Int = resultCode
    }

    /*
     * Toolbar
     */

    /**
     * Replaces the toolbar menu with menuRes.
     */
    fun setMenu(@MenuRes menuRes: Int) {
        toolbarManager?.header?.toolbar?.let {
            it.menu.clear()
            it.inflateMenu(menuRes)
            showTitles(it)
        }
    }

    /**
     * Adds the items of menuRes to the toolbar menu.
     */
    fun addToolbarMenu(@MenuRes menuRes: Int) {
        toolbarManager?.header?.toolbar?.let {
            it.inflateMenu(menuRes)
            showTitles(it)
        }
    }

    /**
     * A menu item shown as an action view (menu_item_titled) shows its title beside its icon; a tap on it
     * runs the item through the menu, which skips a disabled item.
     */
    private fun showTitles(toolbar: Toolbar) {
        for (item in toolbar.menu.children) {
            val view = item.actionView as? TextView ?: continue
            view.text = item.title
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, null, null, null)
            view.isEnabled = item.isEnabled
            view.setOnClickListener { toolbar.menu.performIdentifierAction(item.itemId, 0) }
        }
    }

    /**
     * Subclasses handle their menu items; none is handled here.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean = false

    fun setToolbarConfig(config: ToolbarConfig?) {
        toolbarConfig = config
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        toolbarManager?.setTitle(title)
    }

    override fun setTitle(titleId: Int) {
        setTitle(getText(titleId))
    }

    private fun applyToolbarHolder() {
        val holder = toolbarHolder ?: return
        val manager = toolbarManager ?: return
        holder.navigation?.let { manager.applyBehavior(it) }
        holder.label?.let { manager.header.toolbar.navigationContentDescription = it }
    }

    /**
     * Height of the toolbar that lies over the content, 0 when it is hidden.
     */
    fun getToolbarHeight(): Int {
        val toolbar = toolbarManager?.header?.toolbar ?: return 0
        if (toolbar.visibility != View.VISIBLE) return 0
        return if (toolbar.height > 0) toolbar.height else resources.getDimensionPixelSize(R.dimen.toolbar_height)
    }

    fun getTopOffset(): Int = getToolbarHeight()

    fun topInset(): Int = getToolbarHeight()

    fun getContentPadding(): Int = getToolbarHeight()

    /*
     * Drawer
     */

    fun getMenuFooterLayout(): Int = R.layout.drawer_menu_footer

    fun isDrawerLocked(): Boolean = toolbarManager?.isLocked ?: false

    fun isBusy(): Boolean = isFinishing || isDestroyed || supportFragmentManager.isStateSaved

    fun isNavigationLocked(): Boolean = isBusy() || isDrawerLocked()

    fun isStateSaved(): Boolean = supportFragmentManager.isStateSaved

    fun isTabletLayout(): Boolean = resources.getBoolean(R.bool.is_tablet)

    /**
     * Opens the section that the drawer lists.
     */
    fun openSection(section: Section) {
        drawerManager?.drawerViews?.drawerLayout?.closeDrawer(GravityCompat.START)
        when (section) {
            Section.HOME -> OpenHomeAction(this)
            Section.SEARCH -> OpenCatalogAction(this)
            Section.CATALOG -> OpenCatalogItemAction(this)
            Section.BOOKMARKS -> OpenBookmarksAction(this)
            Section.CART -> OpenCartAction(this)
            Section.PROJECTS -> OpenProjectsAction(this)
            Section.OPEN_MINICONFIG_PROJECT -> BarcodeLauncher(this)
            Section.STORE_SHARE -> DelegateAction(this)
            Section.WEB_LINK -> OpenWebsiteAction(this)
            Section.YOUR_FEEDBACK -> OpenFeedbackAction(this)
            Section.SETTINGS -> OpenSettingsAction(this)
        }.invoke()
    }

    /*
     * Screens of the configurator
     */

    /**
     * Opens the activity of a screen that has one; the other screens, and the bookmarks (after a
     * star's tap), are refreshed in place.
     */
    fun navigateTo(screen: RefreshScreen) {
        when (screen) {
            RefreshScreen.CART -> OpenCartAction(this).invoke()
            // The projects screen itself shows its projects again (after a deletion ...).
            RefreshScreen.PROJECTS -> if (this is ProjectsActivity) refresh(screen) else OpenProjectsAction(this).invoke()
            RefreshScreen.SETTINGS -> OpenSettingsAction(this).invoke()
            else -> refresh(screen)
        }
    }

    fun showScreen(screen: RefreshScreen) = refresh(screen)

    fun showScreens(vararg screens: RefreshScreen) {
        screens.forEach { showScreen(it) }
    }

    /**
     * Asks every global listener to refresh what shows these screens.
     */
    fun refresh(vararg screens: RefreshScreen) {
        ArrayList(globalListeners).forEach { it.refresh(*screens) }
    }

    fun updateScreens(vararg screens: RefreshScreen) = refresh(*screens)

    fun refreshData(vararg screens: RefreshScreen) = refresh(*screens)

    /*
     * Global listeners and help
     */

    fun defaultListenerPriority(): Int = nextListenerPriority++

    fun addGlobalListener(listener: DrawerState) {
        if (!globalListeners.contains(listener)) globalListeners.add(listener)
    }

    fun removeGlobalListener(listener: DrawerState) {
        globalListeners.remove(listener)
    }

    fun registerDrawerState(listener: DrawerState) = addGlobalListener(listener)

    fun unregisterDrawerState(listener: DrawerState) = removeGlobalListener(listener)

    /**
     * Offers the help screen to the listeners, highest priority first, until one shows it.
     */
    override fun openScreen(helpId: String): Boolean =
        globalListeners.sortedWith { a, b -> a.compareTo(b) }.any { it.containsTag(helpId) }

    fun openHelp(helpId: String) {
        openScreen(helpId)
    }

    fun showShowcase(helpId: String) {
        openScreen(helpId)
    }

    /**
     * Forgets a stored value, such as the seen flag of a help screen.
     */
    fun clearStoredValue(key: String) {
        AppSettingsStore.clear(this, key)
    }

    fun appVersionCode(): Int = packageManager.getPackageInfo(packageName, 0).longVersionCode.toInt()

    /*
     * Errors and messages
     */

    /**
     * Logs the report, and shows its message when it is a displayed one.
     */
    override fun report(errorReport: ErrorReport) {
        errorReport.report()
        if (errorReport.type == LogLevel.DISPLAYED) {
            showMessage(errorReport)
        }
    }

    fun showState(errorReport: ErrorReport) = report(errorReport)

    fun showError(errorReport: ErrorReport) = report(errorReport)

    fun showErrorReport(errorReport: ErrorReport) = report(errorReport)

    fun onError(errorReport: ErrorReport) = report(errorReport)

    /**
     * Reports an error that the user is not shown.
     */
    fun handleError(throwable: Throwable) = report(ErrorReport(LogLevel.SILENT, throwable))

    /** Shows [error] to the user and reports it (see [onError]). */
    fun showError(error: ErrorBuilder.TalrerelError) = onError(error)

    fun onError(error: ErrorBuilder.TalrerelError) {
        error.report()
        showMessage(error.message ?: error.throwable?.message)
    }

    /**
     * Shows the report's message (or its error's) for the report's duration.
     */
    fun showMessage(errorReport: ErrorReport) {
        displayMessage(errorReport.message ?: errorReport.throwable?.message, errorReport.durationMs)
    }

    fun showMessage(message: String?) = displayMessage(message)

    fun showError(message: String?) = displayMessage(message)

    /**
     * Shows message over the content on the UI thread; a null or empty message shows nothing.
     */
    @JvmOverloads
    fun displayMessage(
        message: String?,
        durationMs: Int = 0,
        tag: String? = null,
        onDismiss: (() -> Unit)? = null,
        displayRegardlessOfOrientation: Boolean = false,
    ) {
        if (message.isNullOrEmpty()) return
        runOnUiThread(DisplayMessageTask(this, message, durationMs, tag, onDismiss, displayRegardlessOfOrientation))
    }

    companion object {
        private const val DRAWER_MODE_KEY = "DrawerManagerDRAWER_MODE_KEY"

        @JvmField
        val refreshHelper = RefreshHelper

        /**
         * What the recap's lists are built again for: the parts chosen, the prices, the projects
         * and the settings (prices shown, currency) changing.
         */
        @JvmField
        val recapRefreshables: Set<RefreshScreen> = java.util.EnumSet.of(
            RefreshScreen.PART_CHOOSER_SELECTION,
            RefreshScreen.PRICE_CONFIGURABLE,
            RefreshScreen.PROJECTS,
            RefreshScreen.SETTINGS
        )

        /**
         * Whether what shows screen is refreshed for these refreshables (see RefreshHelper); without
         * a screen, only a refresh of everything (no refreshables, not refreshAll) counts.
         */
        @JvmStatic
        fun shouldRefresh(screen: RefreshScreen?, refreshAll: Boolean = false, vararg refreshables: RefreshScreen): Boolean =
            if (screen != null) RefreshHelper.shouldRefresh(screen, refreshAll, *refreshables)
            else refreshables.isEmpty() && !refreshAll

        @JvmStatic
        fun needsRefresh(screen: RefreshScreen?, refreshAll: Boolean = false, vararg refreshables: RefreshScreen): Boolean =
            shouldRefresh(screen, refreshAll, *refreshables)

        /** The store mode's state of the app (a video playing keeps the screen on). */
        @JvmStatic
        fun storeModeState(): storemode.StoreModeState = storemode.StoreModeState

        @JvmStatic
        fun getNavigationListener(activity: BaseActivity): NavigationListener? = activity.navigationListener

        /**
         * Binds the rows of the drawer menu again from the entries its adapter holds now (told by
         * the menu's list each time it finds content, so it builds no new menu).
         */
        @JvmStatic
        fun updateDrawerMenu(activity: BaseActivity) {
            activity.drawerManager?.navigationAdapter?.notifyDataSetChanged()
        }
    }
}
