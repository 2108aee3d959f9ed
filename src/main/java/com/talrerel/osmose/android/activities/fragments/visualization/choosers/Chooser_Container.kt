/*
 * Hosts the part chooser's tab bar. It keeps a list of tabs (section tabs for shades, accessories
 * and themes, plus configurable-target tabs) and maps each tab to a chooser controller and to a
 * navigation fragment that is created once per tab. Controllers are fetched from the host activity
 * in onAttach and dropped in onDetach; this fragment listens to all of them while attached.
 * startConfiguration decides which sections may get tabs. onSectionChanged rebuilds the tab list
 * and hands over to updateTabs, which fills the adapter and picks a tab. selectTab changes the
 * displayed tab and queues a TabDisplayAction through runWhenReady.
 */
package com.talrerel.osmose.android.activities.fragments.visualization.choosers

import activityhost.FragmentHost
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.AppServices
import app.bootstrap.Screen as Refreshable
import appstate.AppState
import backpress.BackPressHandler
import choosercontainer.AccessoryAddedAction
import choosercontainer.AccessoryCountAction
import choosercontainer.AccessoryRemovedAction
import choosercontainer.BackNavigateAction
import choosercontainer.BackUnselectAction
import choosercontainer.BackgroundColorAction
import choosercontainer.ChooserContainerViewContent
import choosercontainer.CompactModeInitializer
import choosercontainer.ConfigurableTargetTabFilter
import choosercontainer.ConfigurableTargetsCallback
import choosercontainer.ConfigurationTabsInitializer
import choosercontainer.ConfigurationTargetAction
import choosercontainer.FullscreenInitializer
import choosercontainer.ProductSectionTargetInitializer
import choosercontainer.RefreshAction
import choosercontainer.SectionTabFilter
import choosercontainer.SectionTabsUpdater
import choosercontainer.TabDisplayAction
import choosercontainer.TabsRefreshAction
import choosertab.ChooserTab
import choosertab.ChooserTabKind
import choosertab.ChooserTabType
import choosertab.ConfigurableTargetTab
import choosertab.MainMenuTab
import choosertab.SectionTab
import choosertab.iconified
import choosertab.kind
import choosertab.section
import choosertab.sectionId
import choosertab.showsLabel
import controllerbase.controllerState
import controllerbase.listenerRegistry
import controllerbase.refreshContent
import com.talrerel.osmose.android.activities.BaseActivity as ControllersActivity
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.ChooserNavigationAccessories
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.ChooserNavigationShades
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.ChooserNavigationTargets
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.ChooserNavigationThemes
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.ChooserNavigation_Base
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.interfaces.Modifiable
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.configuration.ConfigurableTarget
import com.talrerel.osmose.core.model.objects.server.Accessory
import com.talrerel.osmose.core.model.objects.server.AssemblyLocation
import configuration.ConfigurationMode
import configuration.ConfigurationTarget
import configuration.TargetDetailsRequest
import app.home.ChooserController
import controller.ChooserControllerListener
import controller.ChooserControllerState
import controllerbase.BaseChooserController
import controllerbase.RefreshableController
import event.ConfigurationEvent
import listener.AppStateListener
import navigationaction.ResetNavigationAction
import progress.Progress
import section.ChooserState
import section.ChooserStatus
import section.Section
import section.SectionManager
import section.SectionSelection
import selectionlist.SelectionListener
import selectionlist.SelectionMode
import selectionlist.SelectionTracker
import app.ralriria.ChooserTabItem
import tabadapter.ChooserTabsAdapter
import app.list.ContentListener

class Chooser_Container :
    BaseFragment<ChooserContainerViewContent>(),
    AppStateListener,
    ChooserControllerListener,
    SelectionListener,
    ContentListener,
    BackPressHandler,
    controllers.ChooserContainerHost {
    /**
     * Set by selectShadesTab when no shades tab exists yet; cleared once any tab becomes displayed
     * or by clearShadesTabs. needsDefaultTab reads and writes the same value.
     */
    var pendingShadesSelection = false
    /**
     * Written only by startConfiguration. currentConfigurationTarget uses it only while its
     * settings use the in-app config.
     */
    var activeConfigurationTarget: ConfigurationTarget? = null
    var receivedConfigurationTarget: ConfigurationTarget? = null
    /**
     * Read by currentSection, which maps the chooser state to the section it belongs to.
     */
    var chooserStatus: ChooserStatus? = null
    /**
     * Created in onCreate, so null means the tab bar is not built yet (isNotInitialized).
     * updateTabs does nothing while it is null.
     */
    var tabsAdapter: ChooserTabsAdapter? = null
    /**
     * Multiple-selection tracker over the adapter, so the leading tab and the selected tab can be
     * highlighted together (see refreshSelectedTabs).
     */
    var tabsSelection: SelectionTracker? = null
    /**
     * The tab highlighted in the bar. selectTab sets it only to a tab that is in tabs, so it can
     * differ from displayedTab.
     */
    var selectedTab: ChooserTab? = null
    /**
     * The tab whose content is shown. It may be a tab that is not listed in tabs, and the main
     * menu tab never becomes displayed.
     */
    var displayedTab: ChooserTab? = null
    /**
     * Keyed by section, with the null key holding the configurable-targets controller. Insertion
     * order is accessories, shades, themes, then null; filled in onAttach and emptied in onDetach.
     */
    val controllers = LinkedHashMap<Section?, ChooserController>()
    /**
     * The target used whenever the active one does not use the in-app config.
     */
    val productSectionTarget = lazy(ProductSectionTargetInitializer(this))
    /**
     * Combined with usesInAppConfig in isConfigurationChooser.
     */
    val configurationTabsEnabled = lazy(ConfigurationTabsInitializer(this))
    /**
     * Rebuilt by startConfiguration. onSectionChanged only makes section tabs for sections listed
     * here.
     */
    val availableSections = ArrayList<Section>()
    /**
     * The tabs proper. updateTabs may put a main menu tab in front in the adapter without adding
     * it to this list.
     */
    val tabs = ArrayList<ChooserTab>()
    /**
     * Cache filled by navigationFragmentFor via getOrPut. updateTabs drops entries whose tab is
     * neither listed nor displayed.
     */
    val navigationFragments = LinkedHashMap<ChooserTab, ChooserNavigation_Base>()
    val fullscreen = lazy(FullscreenInitializer(this))
    val compactMode = lazy(CompactModeInitializer(this))

    /**
     * Static accessors for Java callers; each delegates to the instance member of the same
     * meaning.
     */
    companion object {
        // Held in the companion, so one value is shared by every instance of the fragment;
        // chooserExpanded and the cached-flag accessors all read and write it.
        var sharedState: Boolean? = null

        /** Whether the chooser's tools are expanded, as last set (null until read once). */
        var chooserExpanded: Boolean?
            get() = sharedState
            set(value) {
                sharedState = value
            }

        @JvmStatic
        fun getCachedFlag(): Boolean? = sharedState

        @JvmStatic
        fun setCachedFlag(flag: Boolean?) {
            sharedState = flag
        }

        @JvmStatic
        fun selectedTabViewModel(container: Chooser_Container): ChooserControllerState? = container.selectedTabViewModel()

        @JvmStatic
        fun getVisibleTab(container: Chooser_Container): ChooserTab? = container.displayedTab

        @JvmStatic
        fun getFragmentsByTab(container: Chooser_Container): Map<ChooserTab, ChooserNavigation_Base> = container.navigationFragments

        /** The controller of the configurable targets. */
        @JvmStatic
        fun getDefaultController(container: Chooser_Container): ChooserController? = container.targetsController()

        // Same as calling onSectionChanged on the container, including its early return once
        // detached.
        @JvmStatic
        fun updateSectionContent(container: Chooser_Container, selection: SectionSelection?) = container.onSectionChanged(selection)

        @JvmStatic
        fun requireHost(container: Chooser_Container): FragmentHost = container.requireFragmentHost()

        /** The auto-apply mode that the apply-everywhere [toggle] gives, when [enabled]. */
        @JvmStatic
        fun modeForToggle(enabled: Boolean, toggle: androidx.appcompat.widget.SwitchCompat) =
            app.chooser.modeForToggle(enabled, toggle)
    }

    /** What the chooser was launched for (its mode and the part it loads), once known. */
    var navigationState: app.dorraren.ChooserLaunchParams? = null

    val isFullscreen: Boolean
        get() = fullscreen.value

    /** True until onCreate has built the tab bar. */
    val isNotInitialized: Boolean
        get() = tabsAdapter == null

    /** True on a phone, where the tab bar goes above the chooser. */
    val isNarrowLayout: Boolean
        get() = !isTablet

    /** The sections that may get tabs. */
    val sections: List<Section>
        get() = availableSections

    /**
     * Another name for pendingShadesSelection; writing it changes the same flag.
     */
    var needsDefaultTab: Boolean
        get() = pendingShadesSelection
        set(value) {
            pendingShadesSelection = value
        }

    val visibleTab: ChooserTab?
        get() = displayedTab

    val fragmentsByTab: Map<ChooserTab, ChooserNavigation_Base>
        get() = navigationFragments

    /** The adapter of the tab bar. */
    val chooserPresenter: ChooserTabsAdapter?
        get() = tabsAdapter

    /** The recyclers set up for the tab bar. */
    val controllersByTab = ArrayList<app.list.RecyclerBuilder>()

    val configurationTargetOf: ConfigurationTarget
        get() = currentConfigurationTarget()

    /**
     * Removes the section's tabs from the list only; the adapter is not updated until updateTabs
     * runs.
     */
    fun filterTabsBySection(section: Section) = removeSectionTabs(section)

    fun selectFirstShadesTab() = selectShadesTab()

    fun showShadesTabs() = selectShadesTab()

    fun navigationFragmentOf(item: ChooserTab): ChooserNavigation_Base = navigationFragmentFor(item)

    /** The state of the selected tab's controller. */
    fun selectedTabViewModel(): ChooserControllerState? =
        selectedTab?.let { controllerFor(it) }?.let { (it as BaseChooserController).controllerState() }

    /** The section of the displayed tab, or null for the other tabs. */
    fun sectionTypeOf(): Section? = (displayedTab as? SectionTab)?.section

    /** Whether the displayed tab is the accessories section's. */
    fun isAccessories(): Boolean = sectionTypeOf() == Section.ACCESSORIES

    /** Shows again which tabs are selected. */
    fun refreshChooserTabs() = refreshSelectedTabs()

    /** Binds the tab bar's rows again. */
    fun requestTabsReload() {
        tabsAdapter?.notifyAllItemsChanged()
    }

    /** @return Whether the In-App-Config has been restarted. */
    fun refreshConfigurationTarget(): Boolean = restartConfigurationIfNeeded()

    fun setConfigurationTarget(target: ConfigurationTarget) = startConfiguration(target)

    /**
     * List and details states of one kind map to the same section. No status, or any other state,
     * gives null.
     */
    fun currentSection(): Section? =
        when (chooserStatus?.state) {
            ChooserState.ACCESSORY_LIST, ChooserState.ACCESSORY_DETAILS -> Section.ACCESSORIES
            ChooserState.SHADE_LIST, ChooserState.SHADE_DETAILS -> Section.SHADES
            ChooserState.THEME_LIST -> Section.THEMES
            else -> null
        }

    /**
     * Null when nothing is displayed or the main menu tab is, since controllerFor returns null for
     * it. Every stored controller is cast to BaseChooserController.
     */
    fun displayedControllerState(): ChooserControllerState? {
        val controller = displayedTab?.let { controllerFor(it) }
        return if (controller != null) (controller as BaseChooserController).controllerState() else null
    }

    /**
     * Selecting is deferred when the shades tab does not exist yet: the pending flag records the
     * request instead.
     */
    fun selectShadesTab() {
        val shadesTab = tabs.firstOrNull { it is SectionTab && it.section == Section.SHADES }
        if (shadesTab != null) {
            selectTab(shadesTab)
        } else {
            pendingShadesSelection = true
        }
    }

    /**
     * Throws while the fragment has no host.
     */
    fun requireFragmentHost(): FragmentHost = fragmentHost!!

    /**
     * The callback receives the target and the reload flag when the data for this key arrives.
     */
    fun requestConfigurableTargets(target: ConfigurationTarget, reload: Boolean) {
        dataRequests.request("ChooserConfigurableTargetDataKey", ConfigurableTargetsCallback(this, target, reload))
    }

    /**
     * Uses tab equality through SectionTabFilter, leaving tabs of other sections and
     * configurable-target tabs in place.
     */
    fun removeSectionTabs(section: Section) {
        tabs.removeAll(SectionTabFilter(section))
    }

    /**
     * Drops the pending request along with the tabs, then pushes the shortened list to the
     * adapter.
     */
    fun clearShadesTabs() {
        removeSectionTabs(Section.SHADES)
        pendingShadesSelection = false
        updateTabs()
    }

    /**
     * The controller under the null key, which also serves every ConfigurableTargetTab.
     */
    fun targetsController(): ChooserController? = controllers[null]

    fun isReadOnly(): Boolean = false

    override fun createViewContent(root: View): ChooserContainerViewContent {
        return ChooserContainerViewContent(root)
    }

    /**
     * Outside the configuration chooser, the first adapter row (the leading tab) stays highlighted
     * beside the selected tab. For example, rows [MainMenu, Shades] with Shades selected leave
     * both selected. In the configuration chooser only the selected tab is.
     */
    fun refreshSelectedTabs() {
        val selection = tabsSelection ?: return
        selection.clear()
        // Safe to force here: tabsSelection is only set in onCreate, right after the adapter.
        val adapter = tabsAdapter!!
        if (!isConfigurationChooser()) {
            val firstItem = adapter.items().firstOrNull() as ChooserTabItem?
            if (firstItem != null) {
                selection.select(firstItem)
            }
        }
        val selected = selectedTab
        // Matches the row by building a new item for the tab, so this relies on item equality
        // rather than identity.
        val selectedItem = selected?.let { ChooserTabItem(it) }
        if (selectedItem != null) {
            selection.select(selectedItem)
        }
    }

    /**
     * completelyNew and configurationCompleted are not read here; they travel with the queued
     * TabDisplayAction.
     */
    fun selectTab(tab: ChooserTab?, completelyNew: Boolean = false, configurationCompleted: Boolean = false) {
        // The main menu tab only resets the navigation of the displayed tab; it never becomes
        // selected or displayed.
        if (tab?.kind == ChooserTabKind.MAIN_MENU) {
            displayedTab?.let { displayed ->
                val navigation = navigationFragmentFor(displayed)
                navigation.viewActions.enqueue(ResetNavigationAction(navigation))
            }
            return
        }
        // A tab missing from the list (null included) can still be displayed below without
        // becoming selectedTab.
        if (tabs.contains(tab)) {
            selectedTab = tab
        }
        val isTargetTab = tab is ConfigurableTargetTab
        val targetToDetail = (tab as? ConfigurableTargetTab)?.target
        // A target tab that carries a target posts a details request and stops, so the displayed
        // tab stays as it was.
        if (targetToDetail != null) {
            val manager = (AppServices.get() as SectionManager).configurationManager
            manager.post(TargetDetailsRequest(targetToDetail, manager))
            return
        }
        // Picking the displayed tab again only tells the target controller's observers; for any
        // other tab it does nothing. A null tab with nothing displayed also ends here.
        if (displayedTab == tab) {
            if (isTargetTab) {
                val controller = controllerFor(tab)
                if (controller != null) {
                    for (observer in (controller as BaseChooserController).listenerRegistry.observers) {
                        observer.onTargetReselected()
                    }
                }
            }
            return
        }
        displayedTab = tab
        pendingShadesSelection = false
        // Item selections are cleared on every other controller so that none carries over to the
        // newly displayed tab, whose controller keeps the sections it has loaded.
        for (entry in controllers.entries) {
            // With a null tab, no controller is spared and every selection is cleared.
            if (tab == null || entry.value != controllerFor(tab)) (entry.value as BaseChooserController).controllerState().selectedItems.clear()
        }
        runWhenReady(
            TabDisplayAction(
                this,
                tab,
                completelyNew,
                configurationCompleted
            )
        )
    }

    /**
     * Called after every change to tabs; it turns the list into adapter rows, picks a tab when
     * needed and prunes cached navigation fragments.
     */
    fun updateTabs() {
        val adapter = tabsAdapter ?: return
        runWhenReady(TabsRefreshAction(this))
        val tabsToAdd = ArrayList<ChooserTab>()
        val isConfigurationChooser = isConfigurationChooser()
        val tabsInSection = tabs
        // A themes or configurable target tab leads the list; without one, a main menu tab may be added
        val leadingTab: ChooserTab? = if (!isConfigurationChooser) {
            tabsInSection.firstOrNull { chooserTab ->
                if (chooserTab is SectionTab) {
                    chooserTab.section == Section.THEMES
                } else {
                    chooserTab is ConfigurableTargetTab
                }
            } ?: if (resources.getBoolean(R.bool.display_part_chooser_main_menu)) {
                // The main menu tab is built with the negation of the target's includeAccessories
                // setting.
                MainMenuTab(!currentConfigurationTarget().settings.includeAccessories).also { tabsToAdd.add(it) }
            } else {
                null
            }
        } else {
            null
        }
        tabsToAdd.addAll(tabsInSection)
        // Every row is reset first, so only the current leading tab ends up iconified.
        tabsToAdd.forEach { chooserTab ->
            chooserTab.iconified = false
            chooserTab.showsLabel = true
        }
        // The leading tab keeps its label only when tabs holds a single entry. For example,
        // [Themes] shows icon and label, while [Themes, Shades] shows the icon alone.
        if (leadingTab != null && resources.getBoolean(R.bool.iconify_part_chooser_tabs)) {
            leadingTab.iconified = true
            leadingTab.showsLabel = tabsInSection.size == 1
        }

        adapter.setItems(tabsToAdd.map { ChooserTabItem(it) })
        val selectedTabInSection = tabsInSection.firstOrNull { chooserTab ->
            chooserTab == selectedTab
        }
        // A new tab is picked when the selected one is no longer listed, or when tabs is empty.
        var reselect = selectedTabInSection == null
        // A displayed configurable targets tab gives way when other tabs are available
        if (!isConfigurationChooser() && !reselect && tabsInSection.size > 1) {
            if (displayedTab?.kind == ChooserTabKind.CONFIGURABLE_TARGETS) {
                reselect = true
            }
        }
        if (reselect) {
            // Prefers the first tab that is not a configurable-targets tab. When every tab is one,
            // the first tab is used; when the list is empty, null is passed and nothing stays
            // displayed.
            val tabToSelect = if (tabsInSection.firstOrNull { it !is ConfigurableTargetTab } != null) {
                tabsInSection.firstOrNull { it.kind != ChooserTabKind.CONFIGURABLE_TARGETS }
            } else {
                tabsInSection.firstOrNull()
            }
            selectTab(
                tabToSelect,
                true,
                displayedTab?.kind == ChooserTabKind.CONFIGURABLE_TARGETS
            )
        } else {
            selectedTab = selectedTabInSection
        }
        // Refreshes the controller of whatever is displayed after the change, even when no new tab
        // was picked.
        val controller = displayedTab?.let { controllerFor(it) }
        if (controller != null) {
            (controller as RefreshableController).refreshContent()
        }
        // Forget navigation fragments of tabs that are neither listed nor displayed
        val staleTabs = navigationFragments.keys.filter { !tabsInSection.contains(it) && displayedTab != it }
        staleTabs.forEach { navigationFragments.remove(it) }
    }

    /**
     * Passes the unselect action ahead of the navigate action to handleBack.
     */
    override fun handleBackPressed(): Boolean = handleBack(
        BackUnselectAction(this),
        BackNavigateAction(this)
    )

    override fun onProgressChanged(newProgress: Progress) {
    }

    override fun refresh(vararg refreshables: Refreshable) {
        val isStarted = (AppServices.get() as AppState).isStarted
    }

    /**
     * Accessory events are queued on viewActions as actions rather than applied to the views here.
     */
    override fun updateAccessoryCount(count: Long, accessory: Accessory) {
        val action = AccessoryCountAction(
            this,
            count,
            accessory
        )
        viewActions.enqueue(action)
    }

    override fun onAccessoryAdded(accessory: Accessory) {
        val action = AccessoryAddedAction(
            this,
            accessory
        )
        viewActions.enqueue(action)
    }

    override fun onAccessoryRemoved(accessory: Accessory) {
        val action = AccessoryRemovedAction(this)
        viewActions.enqueue(action)
    }

    /**
     * Asks again for the configurable targets of the current target, without the reload flag, but
     * only when it uses the in-app config.
     */
    override fun onClearAll() {
        if (currentConfigurationTarget().settings.usesInAppConfig) {
            requestConfigurableTargets(currentConfigurationTarget(), false)
        }
    }

    /**
     * Needs a host that is a ControllersActivity. Each section's controller, and the targets
     * controller under the null key, come from it by their navigation class's key.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (AppServices.get() as SectionManager).register(this)
        val controllersMap = controllers
        controllersMap[Section.ACCESSORIES] = (fragmentHost!! as ControllersActivity).controller(
            ChooserNavigationAccessories.controllerKey()
        ) as ChooserController
        controllersMap[Section.SHADES] = (fragmentHost!! as ControllersActivity).controller(
            ChooserNavigationShades.controllerKey()
        ) as ChooserController
        controllersMap[Section.THEMES] = (fragmentHost!! as ControllersActivity).controller(
            ChooserNavigationThemes.controllerKey()
        ) as ChooserController
        controllersMap[null] = (fragmentHost!! as ControllersActivity).controller(
            ChooserNavigationTargets.controllerKey()
        ) as ChooserController
        // Listeners and observers left by an earlier host are dropped, and the state is marked
        // uninitialized, before this fragment registers. Doing it in the other order would remove
        // this fragment as well.
        for (controller in controllersMap.values) {
            val base = controller as BaseChooserController
            val registry = base.listenerRegistry
            registry.primaryListener = null
            registry.secondaryListener = null
            registry.observers.clear()
            base.controllerState().initialized = false
            base.addListener(this)
        }
    }

    /**
     * The tab bar exists from onCreate, before any view, so updateTabs and refreshSelectedTabs can
     * run before onCreateView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = ChooserTabsAdapter(
            this,
            this
        )
        tabsAdapter = adapter
        tabsSelection = SelectionTracker(
            adapter,
            SelectionMode.MULTIPLE_SELECTION
        )
    }

    /**
     * Every controller is marked as having a view and given the background color before the layout
     * is inflated; the same color is then applied through a queued action.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val backgroundColor =
            when {
                fullscreen.value -> R.color.part_chooser_background_fullscreen
                else -> R.color.part_chooser_background
            }
        controllers.forEach { (_, controller) ->
            val base = controller as BaseChooserController
            base.controllerState().viewCreated = true
            base.backgroundColor = backgroundColor
        }
        val view = inflateView(inflater, container, savedInstanceState, R.layout.fragment_part_chooser__container)
        val finallySetBackgroundColor = BackgroundColorAction(
            this,
            backgroundColor
        )
        viewActions.enqueue(finallySetBackgroundColor)
        return view
    }

    /**
     * Mirrors onAttach: unregisters, detaches from every controller and empties the map, so
     * controllerFor gives null for section and target tabs until the next attach.
     */
    override fun onDetach() {
        (AppServices.get() as SectionManager).unregister(this)
        val controllersMap = controllers
        for (controller in controllersMap.values) {
            (controller as BaseChooserController).removeListener(this)
        }
        controllersMap.clear()
        super.onDetach()
    }

    /**
     * Replacing an already active target with one that uses the in-app config keeps the manager's
     * current target as restoredTarget. If there are pending changes, it also posts a
     * configuration event and clears them.
     */
    fun startConfiguration(configurationTarget: ConfigurationTarget) {
        if (activeConfigurationTarget != null && configurationTarget.settings.usesInAppConfig) {
            val manager = (AppServices.get() as SectionManager).configurationManager
            if (manager.mode == ConfigurationMode.CONFIGURATION) {
                val currentTarget = manager.currentTarget
                if (currentTarget != null) {
                    manager.restoredTarget = currentTarget
                    if (manager.hasPendingChanges) {
                        ConfigurationEvent(3).post()
                        manager.hasPendingChanges = false
                    }
                }
            }
        }
        activeConfigurationTarget = configurationTarget
        // The sections that get tabs are those the target includes (themes for the themes target).
        val kind = configurationTarget.kind
        // Example: a kind with shades but no accessories that uses neither config point nor in-app
        // config gives [SHADES, THEMES]. With in-app config the themes section is never added.
        availableSections.clear()
        if (kind.includeShades) availableSections.add(Section.SHADES)
        if (kind.includeAccessories) availableSections.add(Section.ACCESSORIES)
        if (!kind.usesConfigPoint && !kind.usesInAppConfig) availableSections.add(Section.THEMES)
        runWhenReady(
            ConfigurationTargetAction(
                this,
                configurationTarget
            )
        )
    }

    /**
     * @return Whether the In-App-Config has been restarted.
     */
    fun restartConfigurationIfNeeded(): Boolean {
        // No restart only when a single target applies and the current target is the active one.
        // If the active target does not use the in-app config, the current target falls back to
        // the product section's, differs from it, and the configuration restarts with that
        // fallback.
        return if (hasSeveralConfigurableTargets().not() && currentConfigurationTarget() == activeConfigurationTarget) {
            false
        } else {
            startConfiguration(currentConfigurationTarget())
            true
        }
    }

    /**
     * Every section tab uses its section's controller, every configurable-target tab shares the
     * null-key one, and the main menu tab has none. Any other tab type throws.
     */
    fun controllerFor(tab: ChooserTab?): ChooserController? {
        return when (tab) {
            is SectionTab -> controllers[tab.section]
            is ConfigurableTargetTab -> controllers[null]
            is MainMenuTab -> null
            else -> throw IllegalArgumentException(
                "Unsupported chooser tab $tab"
            )
        }
    }

    /**
     * Created only on the first request for a tab. Accessories and shades fragments get the tab's
     * section id, the targets fragment gets the tab type, and the themes fragment gets no
     * arguments.
     */
    fun navigationFragmentFor(fragmentTab: ChooserTab): ChooserNavigation_Base = navigationFragments.getOrPut(fragmentTab) {
        when (fragmentTab) {
            is SectionTab -> when (fragmentTab.section) {
                Section.THEMES -> ChooserNavigationThemes()
                Section.ACCESSORIES -> ChooserNavigationAccessories().apply {
                    arguments = Bundle().apply { putLong("TargetedSection", fragmentTab.sectionId) }
                }
                Section.SHADES -> ChooserNavigationShades().apply {
                    arguments = Bundle().apply { putLong("TargetedSection", fragmentTab.sectionId) }
                }
            }
            is ConfigurableTargetTab -> ChooserNavigationTargets().apply {
                arguments = Bundle().apply { putSerializable("ChooserNavigationTabType", fragmentTab.tabType) }
            }
            else -> throw IllegalArgumentException(
                "Unsupported chooser tab $fragmentTab"
            )
        }
    }

    fun currentConfigurationTarget(): ConfigurationTarget {
        // The active target is used only when it runs the in-app configuration; otherwise the product section's target.
        return activeConfigurationTarget?.takeIf { it.settings.usesInAppConfig } ?: productSectionTarget.value
    }

    /**
     * Once detached this does nothing. A null selection empties the list before tabs are rebuilt.
     */
    fun onSectionChanged(selection: SectionSelection?) {
        if (isDetached) {
            return
        }
        val tabsInSection = tabs
        if (selection == null) {
            tabsInSection.clear()
        }
        val sectionTabs = ArrayList<SectionTab>()
        var allTarget: ConfigurableTarget? = null
        if (selection != null) {
            val section = selection.section
            if (availableSections.contains(section)) {
                // Themes get a single tab without any item
                val items = when (section) {
                    // A single null group yields exactly one themes tab.
                    Section.THEMES -> listOf(null)
                    Section.ACCESSORIES, Section.SHADES -> selection.items
                }
                items.map { SectionTab(selection, it as app.dorraren.InstanceGroup?) }.forEach { sectionTabs.add(it) }
            }
            if (isConfigurationChooser()) {
                // Only in the configuration chooser: finds the tab type the selection belongs to,
                // and selects an already listed target tab of that type.
                val targetedType = when (section) {
                    Section.ACCESSORIES -> {
                        val sectionContext = selection.sectionContext
                        val parentModifiable = sectionContext.parentModifiable
                        // An accessory selection counts as modules when the parent's first
                        // compatible assembly location is modular for what the configuration holds
                        // at that parent and location. No parent, or no such location, gives
                        // ACCESSORIES.
                        val isModule = if (section == Section.ACCESSORIES && parentModifiable != null) {
                            val partTarget = sectionContext.partTargets.firstOrNull() as PartInstance.PartTarget?
                            val targetFilter = partTarget?.targetForCompatibility()
                            val location = parentModifiable.filteredTargets(
                                Modifiable.ModifiableType.ACCESSORIES,
                                targetFilter
                            ).firstOrNull() as AssemblyLocation?
                            if (location != null) {
                                val configuration: Configuration? = parentModifiable.configuration()
                                location.isModularLocation(
                                    configuration?.accessoryOnParentAndLocation(parentModifiable.idAsParent(), location.id())
                                )
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                        if (isModule) ChooserTabType.MODULES else ChooserTabType.ACCESSORIES
                    }
                    Section.SHADES -> ChooserTabType.SHADES
                    else -> null
                }
                val tabToSelect = tabsInSection.firstOrNull { it is ConfigurableTargetTab && it.tabType == targetedType }
                if (tabToSelect != null) {
                    selectedTab = tabToSelect
                }
            }
        }
        val updateSectionTabs = SectionTabsUpdater(selection, this, sectionTabs)
        // With the in-app config the configurable targets decide the tabs; otherwise
        // SectionTabsUpdater alone updates them from the section tabs built above.
        if (currentConfigurationTarget().settings.usesInAppConfig) {
            val controller = controllers[null]
            val targets = if (controller != null) {
                (controller as BaseChooserController).controllerState().configurableTargets
            } else {
                null
            }
            if (isConfigurationChooser()) {
                // The configuration chooser lists only target tabs, in the order modules,
                // accessories, shades; each list uses its first target. The section tabs are not
                // added in this branch.
                tabsInSection.clear()
                if (targets != null) {
                    val modulesTarget = targets.modules
                    if (modulesTarget != null) {
                        tabsInSection.add(
                            ConfigurableTargetTab(
                                requireContext(),
                                currentConfigurationTarget().settings,
                                ChooserTabType.MODULES,
                                modulesTarget
                            )
                        )
                    }
                    val accessoriesTargets = targets.accessories
                    if (accessoriesTargets.isNotEmpty()) {
                        tabsInSection.add(
                            ConfigurableTargetTab(
                                requireContext(),
                                currentConfigurationTarget().settings,
                                ChooserTabType.ACCESSORIES,
                                accessoriesTargets.first()
                            )
                        )
                    }
                    val shadesTargets = targets.shades
                    if (shadesTargets.isNotEmpty()) {
                        tabsInSection.add(
                            ConfigurableTargetTab(
                                requireContext(),
                                currentConfigurationTarget().settings,
                                ChooserTabType.SHADES,
                                shadesTargets.first()
                            )
                        )
                    }
                }
            } else {
                // Elsewhere, the target tabs are replaced by one ALL tab at the front, using the
                // single target, or null for the targets' list. The section tabs are then added by the updater.
                tabsInSection.removeAll(ConfigurableTargetTabFilter)
                val context = requireContext()
                val settings = currentConfigurationTarget().settings
                if (targets != null) {
                    val allTargets = targets.all
                    if (allTargets != null) {
                        // With several targets the tab carries none and lists them all.
                        allTarget = allTargets.singleOrNull()
                    }
                }
                tabsInSection.add(0, ConfigurableTargetTab(context, settings, ChooserTabType.ALL, allTarget))
                updateSectionTabs.invoke()
            }
            val firstSectionTab = sectionTabs.firstOrNull()
            // The first new section tab wins; otherwise selectedTab is selected again, which does
            // nothing when it is already displayed.
            selectTab(firstSectionTab ?: selectedTab)
        } else {
            updateSectionTabs.invoke()
        }
        updateTabs()
    }

    /**
     * A selected target tab that carries a target counts as one target. Otherwise, only under the
     * in-app config, more than one entry in all counts as several; a missing list counts as empty.
     */
    fun hasSeveralConfigurableTargets(): Boolean {
        val selected = selectedTab
        if (selected != null && selected is ConfigurableTargetTab && selected.target != null) {
            return false
        }
        if (currentConfigurationTarget().settings.usesInAppConfig) {
            val controller = controllers[null]
            val allTargets = if (controller != null) {
                (controller as BaseChooserController).controllerState().configurableTargets?.all
            } else {
                null
            }
            return allTargets.orEmpty().size > 1
        }
        return false
    }

    fun isConfigurationChooser(): Boolean =
        currentConfigurationTarget().settings.usesInAppConfig && configurationTabsEnabled.value

    /**
     * Clicking the selected tab again sends a back press to the displayed tab's navigation
     * fragment instead.
     */
    fun onTabClicked(tab: ChooserTab) {
        if (selectedTab == tab) {
            displayedTab?.let { navigationFragmentFor(it).handleBackPressed() }
        } else {
            // restartConfigurationIfNeeded runs, with its side effects, only for a
            // configurable-targets tab outside the configuration chooser. When it restarts, the
            // click selects nothing.
            if (tab.kind == ChooserTabKind.CONFIGURABLE_TARGETS && !isConfigurationChooser() && restartConfigurationIfNeeded()) {
                return
            }
            selectTab(tab)
        }
    }

    fun scheduleRefresh() {
        runWhenReady(
            RefreshAction(this)
        )
    }

    /**
     * Any change in the tracker re-applies the highlighting rules of refreshSelectedTabs.
     */
    override fun onSelectionChanged() {
        refreshSelectedTabs()
    }

    /** The tab bar has tabs: the empty message goes. */
    override fun onContentAvailable() {
        runWhenReady(TabsRefreshAction(this))
    }
}
