/*
 * Drives one chooser screen (accessories, shades, themes or targets) over a
 * ShadeConfigurationState. The screen fixes the chooser category, and the category fixes the
 * navigation hierarchy. load() points the state at a target, and loadItems() then runs a
 * background lookup or section loader through ControllerExecutor; refreshItems() builds items from
 * the current section and hands them to the list views. Views register through addListener into
 * listeners3, which holds the current tab container, the navigation host and the list views that
 * receive loading states, items and titles. The hasSelection flag gates loading: load,
 * onNavigationChanged and restoreState2 set it, and resetNavigation clears it when a load ends,
 * while the configuration, price, texts and flags survive through the saved Bundle.
 */
package app.home

import android.os.Build
import android.os.Bundle
import app.bootstrap.AppController
import chooseritems.ChooserAccessoryNavigation
import chooseritems.ChooserNavigationOwner
import chooseritems.ChooserShadeNavigation
import chooseritems.ChooserThemeNavigation
import choosertab.kind
import app.catalog.key.DisplayItemKey
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.ChooserNavigation_Base
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.Chooser_Base
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.configuration.ModelConfiguration
import com.talrerel.osmose.core.model.enums.enums_3d.ConfigurationPartType
import com.talrerel.osmose.core.model.enums.shades.ShadeOpacityStyle
import com.talrerel.osmose.core.model.enums.shades.ShadeRotationStyle
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem
import com.talrerel.osmose.core.model.objects.server.Accessory
import com.talrerel.osmose.core.model.objects.server.Structure
import content.DisableLoadingAction
import content.EnableLoadingAction
import controllers.ChooserContainerHost
import controllers.ChooserNavigationHost
import controllers.ControllerData
import app.search.ListScreenView
import app.search.Screen
import app.search.SectionDataSource
import app.search.ShadeConfigurationState
import app.search.ToolbarAction
import app.search.VisibilityFlags
import app.data.DataLayer
import app.debug.report.StateLogHelper as ErrorReporter
import app.navigation2.HierarchyItem
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import navigation.ResetNavigationAction
import navigation.SetTitleAction
import app.dorraren.AccessoryChooserItemsAction
import app.dorraren.AssemblyLookupOp
import app.dorraren.ChooserCategory
import app.dorraren.ChooserConfiguration
import app.dorraren.ShadeTargets as ChooserTarget
import app.dorraren.ConfigurationPrefetchOp
import app.dorraren.ConfigurationPreloadAction
import app.dorraren.ConfigurationSearchAction
import app.dorraren.ConfigurationSections
import app.dorraren.ConfigurationTargetSearchAction
import dorraren.ConfiguratorCoreImpl
import app.dorraren.InstanceGroup
import app.dorraren.LoadShadesAction
import app.dorraren.ShadeSearchAction
import app.dorraren.ThemeItemsCollector
import app.configurator.chooser.SectionType
import java.math.BigDecimal
import java.sql.SQLDataException
import java.util.Locale

/**
 * The screen passed in fixes chooserType for the life of the controller, and most methods branch
 * on that category.
 */
class ChooserController(screen: Screen) : BaseController2(screen), SectionDataSource {
    /**
     * A color resource ID, not a color value; it defaults to the darker background.
     */
    @JvmField
    var backgroundColor: Int = R.color.background_darker
    /**
     * Hash of the last target passed to load(). It starts at 0 and is compared with the next
     * target's hashCode to decide whether the selection and flags must be reset.
     */
    @JvmField
    var configurationHash = 0
    /**
     * Read together with shadesActivated in onItemsSelected: outside a restore, shade listeners
     * hear of an accessory only when both are true or the accessory was reselected.
     */
    @JvmField
    var needsRefresh = true
    /**
     * Only read when not restoring; see needsRefresh.
     */
    @JvmField
    var shadesActivated = false
    /**
     * Takes the place of needsRefresh and shadesActivated as the shade condition in
     * onItemsSelected while restoring.
     */
    @JvmField
    var titleSet = false

    /**
     * Keep track of all the views registered.
     */
    @JvmField
    val listeners3 = CatalogSelectionState()

    /**
     * Maps the screen to a category at construction, so any screen other than the four listed
     * throws before a controller exists. The targets screen maps to null, which only
     * initController handles; the other methods that switch on chooserType have no case for it.
     */
    @JvmField
    val chooserType: ChooserCategory? = when (screen) {
        Screen.CHOOSER_ACCESSORIES -> ChooserCategory.ACCESSORIES
        Screen.CHOOSER_SHADES -> ChooserCategory.SHADES
        Screen.CHOOSER_THEMES -> ChooserCategory.THEMES
        Screen.CHOOSER_TARGETS -> null
        else -> throw IllegalArgumentException("Unsupported instance key : ${screen.name}")
    }

    /**
     * Casts the controller's state to the type that createData returns; a state of any other type
     * makes every access throw ClassCastException.
     */
    val chooserData: ShadeConfigurationState
        get() = state as ShadeConfigurationState

    /**
     * Called after the hierarchy moves: it points the active shade search at the selected key's
     * section and category and, in search mode, reloads when nothing is kept for that category. It
     * returns at once when there is no current item.
     */
    override fun onNavigationChanged(newNavigation: ArrayList<*>) {
        val selectedKey = chooserData.hierarchy?.currentItem as DisplayItemKey? ?: return
        val category = selectedKey.loadCategory(chooserData)
        var sectionId = 0L
        var categoryId: Long? = null
        if (category != null) {
            category.group?.let { sectionId = it.sectionId }
            // A category without its own ID uses -1, so a key with a category always gives a
            // non-null categoryId. A key without a category leaves categoryId null and sectionId
            // 0, and the search is not touched.
            categoryId = selectedKey.categoryId ?: -1L
        }
        if (categoryId != null) {
            // Nothing happens when no shade search is active.
            chooserData.findActiveShadeSearch()?.setSectionAndCategory(sectionId, categoryId)
        }
        val isSearchMode = selectedKey.displayMode.displaysSearchResults()

        // Reload when searching and no results are kept for the current category
        if (isSearchMode && chooserData.isShadeSearchActive() &&
            !(categoryId != null && chooserData.selectionsByKey.containsKey(categoryId))
        ) {
            // loadItems returns early unless hasSelection is true, so the flag is set first; the
            // load also needs a shadeKey set by load().
            chooserData.hasSelection = true
            loadItems()
        }
    }

    /**
     * Refreshes the toolbar for the shown item, only while attached: Back visibility, Search
     * visibility and Search's selected state. It then asks the tab container to reload its tabs.
     */
    override fun applyItem(item: HierarchyItem) {
        item as DisplayItemKey
        if (attached) {
            val backHidden = chooserData.flags.backHidden
            // An accessory tab counts as not at root, so Back stays available. A
            // configurable-targets tab or a missing container counts as a non-accessory tab.
            val isCurrentTabAccessory = (listeners3.currentCategory as Chooser_Container?)
                ?.let { if (it.displayedTab?.kind == choosertab.ChooserTabKind.CONFIGURABLE_TARGETS) false else it.isAccessories() }
                ?: false
            // Example: a non-accessory tab with the hierarchy at root gives isRoot true, so Back
            // is hidden. An accessory tab gives isRoot false, so Back shows unless
            // flags.backHidden is set.
            val isRoot = !isCurrentTabAccessory && chooserData.hierarchy?.isAtRoot() == true

            chooserData.toolbar.setVisible(ToolbarAction.BACK, !isRoot && !backHidden)
            chooserData.toolbar.setVisible(ToolbarAction.SEARCH, canSearch())
            chooserData.toolbar.setSelected(ToolbarAction.SEARCH, chooserData.isShadeSearchActive())
            (listeners3.currentCategory as Chooser_Container?)?.requestTabsReload()
        }
    }

    /**
     * Installs the navigation hierarchy that matches chooserType, and the targets screen's null
     * category gets ChooserNavigationOwner. Until this runs, chooserData.hierarchy may be null and
     * the hierarchy reads in this class fall back through their null checks.
     */
    override fun initController() {
        when (chooserType) {
            ChooserCategory.SHADES -> {
                chooserData.hierarchy = ChooserShadeNavigation(chooserData.appContext, this, this, screen)
            }
            ChooserCategory.ACCESSORIES -> {
                chooserData.hierarchy = ChooserAccessoryNavigation(chooserData.appContext, this, this, screen)
            }
            ChooserCategory.THEMES -> {
                chooserData.hierarchy = ChooserThemeNavigation(chooserData.appContext, this, this, screen)
            }
            null -> {
                chooserData.hierarchy = ChooserNavigationOwner(chooserData.appContext, this, this, screen)
            }
            else -> {
                throw IllegalArgumentException("Unsupported chooser type : ${chooserType.name}")
            }
        }
    }

    /**
     * One listener can fill several roles. A later container or navigation host replaces the
     * earlier one, while list views accumulate, and the base class is still told of every
     * listener.
     */
    override fun addListener(listener: Any) {
        if (listener is ChooserContainerHost) listeners3.currentCategory = listener
        if (listener is ChooserNavigationHost) listeners3.navigation = listener
        if (listener is ListScreenView) listeners3.tasks.add(listener)
        super.addListener(listener)
    }

    /**
     * A role is cleared only if the stored listener equals this one, so removing a stale view does
     * not drop a newer one.
     */
    override fun removeListener(listener: Any) {
        if (listeners3.currentCategory == listener) listeners3.currentCategory = null
        if (listeners3.navigation == listener) listeners3.navigation = null
        listeners3.tasks.remove(listener)
        super.removeListener(listener)
    }

    /**
     * Rebuilds the state from the Bundle written by saveState2. The flags entry is required and
     * its absence throws IllegalStateException, while price, name and reference fall back to null.
     */
    override fun restoreState2(savedState: Bundle) {
        // Cleared first so that a missing row or a failed read leaves no configuration from
        // before.
        chooserData.configuration = null

        // The configuration is not saved itself, it is read back from the database through its saved ID.
        val configKey = key("ChooserController_CONFIGURATION_KEY")
        val configId = savedState.getLong(configKey, -1L)
        try {
            val configuration = DataLayer.getConfigurationData().load(configId)
            if (configuration != null) chooserData.configuration = configuration
        } catch (e: SQLDataException) {
            // A failed read is reported without rethrowing, and the restore goes on with
            // configuration null.
            ErrorReporter.wrapSilentError(e).state.report()
        }
        // API 33 adds the typed getSerializable; older versions use the untyped call with a
        // nullable cast, which yields null for an absent key.
        chooserData.price = if (Build.VERSION.SDK_INT >= 33) {
            savedState.getSerializable(key("ChooserController_SURFACE_TO_FILL_KEY"), BigDecimal::class.java)
        } else {
            savedState.getSerializable(key("ChooserController_SURFACE_TO_FILL_KEY")) as BigDecimal?
        }
        chooserData.name = if (Build.VERSION.SDK_INT >= 33) {
            savedState.getSerializable(key("ChooserController_GUIDANCE_KEY"), String::class.java)
        } else {
            savedState.getSerializable(key("ChooserController_GUIDANCE_KEY")) as String?
        }
        chooserData.reference = if (Build.VERSION.SDK_INT >= 33) {
            savedState.getSerializable(key("ChooserController_GUIDANCE_SECTION_KEY"), String::class.java)
        } else {
            savedState.getSerializable(key("ChooserController_GUIDANCE_SECTION_KEY")) as String?
        }
        val flagsKey = key("ChooserController_VIEW_CONFIGURATION_KEY")
        val fProperties =
            (if (Build.VERSION.SDK_INT >= 33) savedState.getSerializable(flagsKey, VisibilityFlags::class.java)
            else savedState.getSerializable(flagsKey) as VisibilityFlags?) ?: throw IllegalStateException(
                "Could not retrieve $flagsKey serializable value.",
            )
        // Copied field by field into the state's own flags object instead of replacing that
        // object.
        with(chooserData.flags) {
            searchEnabled = fProperties.searchEnabled
            backHidden = fProperties.backHidden
            rotationEnabled = fProperties.rotationEnabled
            opacityEnabled = fProperties.opacityEnabled
        }
        // hasSelection true lets the next loadItems run once a shadeKey is set.
        chooserData.isExpanded = false
        chooserData.hasSelection = true
    }

    /**
     * Saves the configuration by instanceId only, since restoreState2 reads it back from the
     * database. Price, reference and name are written only when non-null.
     */
    override fun saveState2(outState: Bundle) {
        chooserData.configuration?.let {
            val key = key("ChooserController_CONFIGURATION_KEY")
            outState.putLong(key, it.instanceId())
        }
        chooserData.price?.let {
            val key = key("ChooserController_SURFACE_TO_FILL_KEY")
            outState.putSerializable(key, it)
        }
        chooserData.reference?.let {
            val key = key("ChooserController_GUIDANCE_SECTION_KEY")
            outState.putSerializable(key, it)
        }
        chooserData.name?.let {
            val key = key("ChooserController_GUIDANCE_KEY")
            outState.putSerializable(key, it)
        }
        // Always written, since restoreState2 throws when it is absent.
        outState.putSerializable(key("ChooserController_VIEW_CONFIGURATION_KEY"), chooserData.flags)
    }

    /**
     * Search is offered only when the flags enable it and the current item shows search results. A
     * dirty state, which load() sets when the target changes, disables it regardless.
     */
    fun canSearch(): Boolean {
        val key = when {
            chooserData.isDirty -> null
            else -> chooserData.hierarchy?.currentItem as DisplayItemKey?
        }
        return chooserData.flags.searchEnabled && key != null && key.displayMode.displaysSearchResults()
    }

    /**
     * True when a shade search is active and could be shown now; loadItems passes it to
     * createLoader as forShades.
     */
    fun shouldSearch(): Boolean {
        return chooserData.isShadeSearchActive() && canSearch()
    }

    /**
     * Supplies the state type that chooserData casts to.
     */
    override fun createData(): ControllerData = ShadeConfigurationState()

    /**
     * The target set by load(); loadItems does nothing while it is null.
     */
    fun getToLoad() = chooserData.shadeKey

    /** What the chooser loads: the targets of the configurator's mode (null before a load). */
    val configuratorModeInfo: ChooserTarget?
        get() = chooserData.shadeKey

    fun requestSearchCount() {
        ControllerExecutor.execute(SplashState.SEARCH_COUNT, SearchAction(this))
    }

    /** After the shade search's tags changed (a tag checked or typed): counts its results again. */
    fun onSearchChanged() = requestSearchCount()

    /**
     * Builds the loader for the current section by running a category-specific action on the
     * core's controller. forShades only reaches the shades prefetch, and a missing section gives
     * an error Single rather than a throw.
     */
    fun createLoader(forShades: Boolean): Single<*> {
        val section = chooserData.section
            ?: return Single.error<Any>(IllegalStateException("No chooser configuration available"))
        return when (chooserType) {
            ChooserCategory.ACCESSORIES -> {
                val controller = (AppController.core() as ConfiguratorCoreImpl).controller
                // A null result from execute throws here, unlike the shades and themes branches,
                // which return an error Single.
                controller.execute(ConfigurationPreloadAction(section, controller)) as Single<*>?
                    ?: throw IllegalStateException("Controller is not ready")
            }
            ChooserCategory.SHADES -> {
                val controller = (AppController.core() as ConfiguratorCoreImpl).controller
                // The shades prefetch also receives the surface kept in chooserData.price.
                controller.execute(ConfigurationPrefetchOp(section, forShades, controller, chooserData.price)) as Single<*>?
                    ?: Single.error<Any>(IllegalStateException("No controller available"))
            }
            ChooserCategory.THEMES -> {
                val controller = (AppController.core() as ConfiguratorCoreImpl).controller
                controller.execute(ShadeSearchAction(section, controller)) as Single<*>?
                    ?: Single.error<Any>(IllegalStateException("Controller not available"))
            }
            else -> throw IllegalArgumentException("Unsupported chooser type : ${chooserType?.name}")
        }
    }

    /**
     * Turns the current section and selectedItems into displayable items, and a missing section
     * gives an empty list. The accessory and theme actions fill the list passed in, which is
     * returned after execute.
     */
    fun buildItems(): List<DorraRenItem> {
        val section = chooserData.section ?: return emptyList()
        return when (chooserType) {
            ChooserCategory.SHADES -> (AppController.core() as ConfiguratorCoreImpl).controller
                .shadeItems(section, chooserData.selectedItems)
            ChooserCategory.ACCESSORIES -> {
                val controller = (AppController.core() as ConfiguratorCoreImpl).controller
                val items = ArrayList<DorraRenItem>()
                controller.execute(AccessoryChooserItemsAction(section, controller, chooserData.selectedItems, items))
                items
            }
            ChooserCategory.THEMES -> {
                val controller = (AppController.core() as ConfiguratorCoreImpl).controller
                val items = ArrayList<DorraRenItem>()
                // selectedItems is cast unchecked, so a different element type surfaces only when
                // the collector reads it.
                controller.execute(ThemeItemsCollector(controller, chooserData.selectedItems as List<app.dorraren.ChooserItemList>, items))
                items
            }
            else -> throw IllegalArgumentException("Unsupported chooser type : ${chooserType?.name}")
        }
    }

    /**
     * Ends a load: it clears hasSelection so loadItems stays idle until something sets it again.
     * It then resets the navigation view and turns off each list view's loading state once that
     * view is ready.
     */
    fun resetNavigation() {
        // The load has ended: the views may compute their items again.
        chooserData.hasSelection = false
        listeners3.navigation?.let {
            val navigation = it as ChooserNavigation_Base
            navigation.viewActions.enqueue(ResetNavigationAction(navigation))
        }
        for (view in listeners3.tasks) {
            val base = view as Chooser_Base
            base.runOnViewReady(DisableLoadingAction(base))
        }

        // This is skipped when no activity is attached, as postUpdate returns early
        // when detached.
        activity?.runOnUiThread(ChooserRunnable(this, 1))
    }

    /**
     * Only the accessories chooser reacts, while shades and themes ignore the call. With an
     * accessory as first item, listeners hear onAccessorySelected unless it was reselected, and
     * onShadesAvailable when it has shades and either showShades or reselected holds.
     */
    fun onItemsSelected(items: List<DorraRenItem>, reselected: Boolean, restoring: Boolean) {
        when (chooserType) {
            ChooserCategory.ACCESSORIES -> {
                val item = if (items.isEmpty()) null else items[0]
                // An empty list or a first item that is not an accessory does nothing.
                if (item != null && item.part().partType() == ConfigurationPartType.accessory) {
                    val core = AppController.core()
                    val accessory = item.part() as Accessory
                    // Example: restoring false, needsRefresh true, shadesActivated false and
                    // reselected false give showShades false, so only onAccessorySelected fires.
                    // The same item reselected fires only onShadesAvailable, and only if the
                    // accessory has shades.
                    val showShades = if (restoring) titleSet else needsRefresh && shadesActivated
                    val events = (core as ConfiguratorCoreImpl).events
                    if (!reselected) {
                        for (listener in events.listeners) {
                            listener.onAccessorySelected(accessory)
                        }
                    }
                    if (accessory.hasShades() && (showShades || reselected)) {
                        for (listener in events.listeners) {
                            listener.onShadesAvailable(accessory)
                        }
                    }
                }
            }
            ChooserCategory.SHADES, ChooserCategory.THEMES -> {}
            else -> throw IllegalArgumentException("Unsupported chooser type : ${chooserType?.name}")
        }
    }

    /** The same as [onItemsSelected], as the part choosers tell the items chosen or kept. */
    fun updateItems(items: List<DorraRenItem>, reselected: Boolean, restoring: Boolean) =
        onItemsSelected(items, reselected, restoring)

    /** The items that stand for the parts that the configuration has now (see [buildItems]). */
    fun getSelectedItems(): List<DorraRenItem> = buildItems()

    /**
     * The items that the configuration holds once a choice is made, the parts linked to the choice
     * among them (see [buildItems]); told again to the listeners after the choice.
     */
    fun getLinkedItems(): List<DorraRenItem> = buildItems()

    /** Tells the listeners of the accessory among [items] and of its shades (see onItemsSelected). */
    fun applyAccessoryShades(items: List<DorraRenItem>, reselected: Boolean, restoring: Boolean) =
        onItemsSelected(items, reselected, restoring)

    /**
     * Starts loading the chooser's items, and returns at once unless there is a shadeKey and
     * hasSelection is true. With a section already known it loads from that section; otherwise it
     * first looks up the configuration for the target and maps it through ChooserConfigMapper.
     */
    fun loadItems() {
        if (getToLoad() === null || !chooserData.hasSelection) return

        val receiver = ControllerStepHolder(this)
        // Every list view shows its loading state before the work is queued; resetNavigation turns
        // it off again.
        for (view in listeners3.tasks) {
            val base = view as Chooser_Base
            base.runOnViewReady(EnableLoadingAction(base))
        }

        val controllerAction: Single<*> = when {
            // Search results are requested only when shouldSearch is true at this moment.
            chooserData.section != null -> createLoader(shouldSearch())
            else -> {
                val key = getToLoad()
                @Suppress("UNCHECKED_CAST")
                val loadAction: Maybe<ChooserConfiguration> = when {
                    key != null -> when (chooserType) {
                        ChooserCategory.ACCESSORIES -> {
                            val controller = (AppController.core() as ConfiguratorCoreImpl).controller
                            controller.execute(AssemblyLookupOp(getToLoad()!!)) as Maybe<ChooserConfiguration>?
                                ?: Maybe.empty()
                        }
                        ChooserCategory.SHADES -> {
                            val controller = (AppController.core() as ConfiguratorCoreImpl).controller
                            controller.execute(LoadShadesAction(getToLoad()!!)) as Maybe<ChooserConfiguration>?
                                ?: Maybe.empty()
                        }
                        ChooserCategory.THEMES -> {
                            // Themes need no lookup: one group with section ID 0, no entries and
                            // the theme-search setting is wrapped around the target directly.
                            val group = InstanceGroup(0L, listOf(), "", null, ModelConfiguration.isThemeSearchEnabled, false, false)

                            // Load themes in scope of selected target
                            Maybe.just(ConfigurationSections.create(ChooserCategory.THEMES, getToLoad()!!, sections = listOf(group)))
                                .subscribeOn(Schedulers.io())
                        }
                        else -> {
                            throw IllegalArgumentException("Unsupported chooser type : ${chooserType?.name}")
                        }
                    }
                    else -> Maybe.empty()
                }

                // An empty Maybe from the lookup becomes a NoSuchElementException error through
                // toSingle. This also covers a null result from execute.
                // The lookups run on worker threads; their result reaches the chooser's views on the main thread.
                loadAction.map(ChooserConfigMapper(this@ChooserController)).toSingle()
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            }
        }

        // Queued with this controller and the step receiver, and ControllerExecutor runs it under
        // SplashState.DATA.
        ControllerExecutor.execute(SplashState.DATA, ItemHolder(controllerAction, this, receiver))
    }

    /**
     * Builds the current section's items, updates the chooser title when a resource setting asks
     * for it, and hands the list to every list view. Without a section it returns an empty list
     * and touches nothing, and without an activity it returns the list before the title and views
     * are updated.
     */
    fun refreshItems(): List<DorraRenItem> {
        val list: List<DorraRenItem>
        if (chooserData.section != null) {
            list = buildItems()
            val context = activity ?: return list
            // The !! throws for the targets screen, whose chooserType is null.
            val titleSelection = when (chooserType!!) {
                ChooserCategory.ACCESSORIES ->
                    context.resources.getBoolean(R.bool.enable_accessory_chooser_title_selection)
                ChooserCategory.SHADES ->
                    context.resources.getBoolean(R.bool.enable_shade_chooser_title_selection)
                else -> false
            }
            // Example: title selection on and an empty list while a title is set gives title null,
            // a change. Title selection off with no title gives no change and no UI post, and a
            // non-empty list always counts as a change, even with the same name.
            var titleChanged = true
            if (titleSelection) {
                if (list.isNotEmpty()) {
                    chooserData.title = list[0].part().nameWithCategories()
                } else if (chooserData.title != null) {
                    chooserData.title = null
                } else {
                    titleChanged = false
                }
            } else if (chooserData.title != null) {
                chooserData.title = null
            } else {
                titleChanged = false
            }
            // The title runnable is posted only while attached.
            if (titleChanged && attached) {
                activity!!.runOnUiThread(ChooserRunnable(this, 0))
            }
            for (view in listeners3.tasks) {
                (view as ListScreenView).showItems(list)
            }
        } else {
            list = emptyList()
        }
        return list
    }

    /** Loads the chooser on [targets] (the shades of an accessory ...). */
    fun loadConfiguration(targets: ChooserTarget) = load(targets)

    /**
     * Points the chooser at a target and loads it, and returns without any change when the
     * configuration cache has no entry for the target's instanceId. The section is cleared so that
     * loadItems takes the lookup path.
     */
    fun load(toLoad: ChooserTarget) {
        val configuration = (AppController.core() as ConfiguratorCoreImpl).configurationManager.cache
            .find(toLoad.instanceId) ?: return
        chooserData.configuration = configuration
        chooserData.shadeKey = toLoad
        chooserData.hasSelection = true
        chooserData.selectionsByKey.clear()
        chooserData.section = null
        val hash = toLoad.hashCode()
        // Only hashCode is compared, so a target with the same hash as the last one keeps the
        // existing selection, cached items and flags.
        val targetChanged = if (configurationHash != hash) {
            configurationHash = hash
            true
        } else {
            false
        }
        if (targetChanged) {
            chooserData.selectedItems.clear()
            chooserData.cachedItems.clear()
            // Marks the state dirty, which makes canSearch false.
            chooserData.isDirty = true
            for (view in listeners3.tasks) {
                (view as ListScreenView).showEmpty()
            }
            // 0 holds an accessory, 2 a structure
            when (toLoad.target.ordinal) {
                // The accessories and shades choosers take the accessory's surface as price. Only
                // the shades chooser enables opacity and rotation, each when its style is
                // ACTIVABLE.
                0 -> {
                    val accessory = toLoad.modifiable as Accessory
                    when (chooserType) {
                        ChooserCategory.ACCESSORIES -> {
                            chooserData.price = accessory.surface()
                            chooserData.flags.opacityEnabled = false
                            chooserData.flags.rotationEnabled = false
                        }
                        ChooserCategory.SHADES -> {
                            chooserData.price = accessory.surface()
                            chooserData.flags.opacityEnabled = accessory.shadeOpacityStyle() == ShadeOpacityStyle.ACTIVABLE
                            chooserData.flags.rotationEnabled = accessory.shadeRotationStyle() == ShadeRotationStyle.ACTIVABLE
                        }
                        ChooserCategory.THEMES -> {
                            chooserData.price = null
                            chooserData.flags.opacityEnabled = false
                            chooserData.flags.rotationEnabled = false
                        }
                        else -> throw IllegalArgumentException("Unsupported chooser type : ${chooserType?.name}")
                    }
                }
                // The same rules as the accessory case, using the structure's surface and styles;
                // any other target kind leaves price and flags as they were.
                2 -> {
                    val structure = toLoad.modifiable as Structure
                    when (chooserType) {
                        ChooserCategory.ACCESSORIES -> {
                            chooserData.price = structure.surface()
                            chooserData.flags.opacityEnabled = false
                            chooserData.flags.rotationEnabled = false
                        }
                        ChooserCategory.SHADES -> {
                            chooserData.price = structure.surface()
                            chooserData.flags.opacityEnabled = structure.shadeOpacityStyle() == ShadeOpacityStyle.ACTIVABLE
                            chooserData.flags.rotationEnabled = structure.shadeRotationStyle() == ShadeRotationStyle.ACTIVABLE
                        }
                        ChooserCategory.THEMES -> {
                            chooserData.price = null
                            chooserData.flags.opacityEnabled = false
                            chooserData.flags.rotationEnabled = false
                        }
                        else -> throw IllegalArgumentException("Unsupported chooser type : ${chooserType?.name}")
                    }
                }
                else -> {}
            }
        }
        // Runs even when the target is unchanged, and since load set hasSelection, the load
        // proceeds.
        loadItems()
    }

    /**
     * Picks the data behind a section: selectedItems, unless an instant read happens during an
     * active shade search with kept results. In that case it uses the results kept under
     * sectionId.
     */
    fun <T> getSections(sectionId: Long?, instant: Boolean): List<T> {
        val currentData = chooserData.selectedItems.let {
            when {
                instant.not() -> it
                chooserData.isShadeSearchActive().not() -> it
                else -> when {
                    chooserData.selectionsByKey.isEmpty().not() -> when (sectionId) {
                        // Example: with kept map {5: A}, sectionId null gives A, 5 gives A and 7
                        // gives an empty list.
                        null -> chooserData.selectionsByKey.values.firstOrNull() ?: emptyList<Any?>()
                        else -> if (chooserData.selectionsByKey.containsKey(sectionId)) {
                            chooserData.selectionsByKey[sectionId]!!
                        } else {
                            emptyList<Any?>()
                        }
                    }
                    else -> it
                }
            }
        }
        // Unchecked, so the caller's T must match the stored elements or later reads fail.
        @Suppress("UNCHECKED_CAST")
        return currentData as List<T>
    }

    /**
     * Posts the update runnable to the UI thread, only while attached.
     */
    fun postUpdate() {
        if (!attached) return
        activity!!.runOnUiThread(ChooserRunnable(this, 2))
    }

    /**
     * Sets the navigation title to the search label, with the count in parentheses when given: 12
     * gives the label followed by " (12)", formatted with the default locale. Without a navigation
     * host nothing changes.
     */
    fun updateTitle(number: Long?) {
        if (!attached) return
        val title = when (number) {
            null -> getString(R.string.search)
            else -> String.format(Locale.getDefault(), "%s (%d)", getString(R.string.search), number)
        }
        (listeners3.navigation as ChooserNavigation_Base?)?.runOnViewReady(SetTitleAction(title))
    }

    /**
     * Counts results for the current section: 0 without a section and for accessories. For shades
     * a null result from execute gives 0, and for themes it gives an error.
     */
    fun countItems(): Single<*> {
        val section = chooserData.section ?: return Single.just(0L)
        return when (chooserType) {
            ChooserCategory.ACCESSORIES -> Single.just(0L)
            ChooserCategory.SHADES -> (AppController.core() as ConfiguratorCoreImpl).controller
                .execute(ConfigurationSearchAction(section)) as Single<*>? ?: Single.just(0L)
            ChooserCategory.THEMES -> (AppController.core() as ConfiguratorCoreImpl).controller
                .execute(ConfigurationTargetSearchAction(section)) as Single<*>?
                ?: Single.error<Long>(IllegalStateException("Controller not available"))
            else -> throw IllegalArgumentException("Unsupported chooser type : ${chooserType?.name}")
        }
    }

    /**
     * Static entry points that forward to the instance methods. requestItems blocks the calling
     * thread until the loader finishes, rethrows the loader's error and throws on a null value.
     */
    companion object {
        /**
         * The views registered on [controller].
         */
        @JvmStatic
        fun getListeners(controller: ChooserController): CatalogSelectionState = controller.listeners3

        /**
         * Shows the items of [controller]'s current section again.
         */
        @JvmStatic
        fun reloadItems(controller: ChooserController): List<DorraRenItem> = controller.refreshItems()

        @JvmStatic
        fun updateTitle(controller: ChooserController, number: Long?) = controller.updateTitle(number)

        @JvmStatic
        fun countItems(controller: ChooserController): Single<*> = controller.countItems()

        @JvmStatic
        fun postUpdate(controller: ChooserController) = controller.postUpdate()

        /**
         * Loads the items of the section just set on [controller] (with the search results when
         * [forShades]), waiting for them: it runs inside the controller's background load.
         */
        @JvmStatic
        fun requestItems(controller: ChooserController, forShades: Boolean): Any =
            controller.createLoader(forShades).blockingGet()!!
    }
}
