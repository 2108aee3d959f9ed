/*
 * Builds the ordered rows of the settings screen and keeps the screen's dialogs connected to this
 * controller's listeners. buildSettingsItems clears the row list and refills it section by
 * section, with resource flags, build settings and the stored state choosing which sections
 * appear. It also collects into filterRows the rows whose stored values notifyChanged refreshes
 * later. onStart looks up the retained dialogs by tag and hands them listener objects created once
 * per controller, and initialize strips those callbacks again and clears cacheHolder. Results from
 * input dialogs return through onResult, which either turns on store mode or rebuilds the list
 * with its advanced sections.
 */
package app.home

import android.widget.ArrayAdapter
import androidx.annotation.StringRes
import app.callbacks.IndexedValue
import app.callbacks.ResultHandler
import app.configsync.DisposableRegistry
import app.data.getCatalogData
import app.data.getVersionData
import app.bootstrap.AppController.ServiceLocator.getAppImplementation
import storage.StorageAccessors.getDatabase
import app.dialogs.BaseDialog
import app.dialogs.ConfirmDialog
import app.dialogs.InputTextDialogFragment
import app.dorraren.VisibilityState
import app.prefs.AppSettingsStore
import app.search.Screen
import app.search.SearchMode
import app.search.SearchView
import app.search.SettingsView
import app.ui.ActivityUtils
import app.ui.FilterLimits
import app.ui.PriceCoefficientLimits
import app.ui.items.ButtonItem
import app.ui.items.ButtonWithLabelItem
import app.ui.items.DecimalItem
import app.ui.items.EmptyItem
import app.ui.items.TalrerelItem
import app.ui.items.Item
import app.ui.items.LicenseItem
import app.ui.items.NumberRange
import app.ui.items.SliderItem
import app.ui.items.SpinnerItem
import app.ui.items.SubtitleItem
import app.ui.items.SwitchItem
import app.ui.items.TextValueItem
import app.ui.items.TitleItem
import com.google.common.collect.Lists
import com.talrerel.osmose.android.TalrerelApplication
import com.talrerel.osmose.android.activities.fragments.SettingsFragment
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.videoplayer.VideoPlayer
import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.configuration.ModelConfiguration
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d
import com.talrerel.osmose.core.model.objects.server.Catalog
import priroza.DownloadMode
import store.mode.StoreModeHelper
import java.math.BigDecimal
import java.text.ParseException
import java.util.Date
import java.util.Locale

/**
 * Acts as the settings screen's controller. It is the ResultHandler given to the password input
 * dialogs. Nearly every method dereferences `activity` with `!!`, so it must be called while an
 * activity is attached.
 */
class SettingsController(screen: Screen) : BaseController(screen), SearchView, ResultHandler {
    /**
     * Set through setView and read by notifyChanged and the static getView. It is null while no
     * screen is attached.
     */
    var view: SettingsView? = null
        private set
    /**
     * Every build refills this list in place, so settingsItems returns this same list object
     * rather than a copy. Callers holding it see each rebuild.
     */
    private val items = ArrayList<Item>()

    /** The rows of the settings screen, as last built. */
    val settingsItems: List<Item>
        get() = items

    /** Whether the device can run the AR mode (as the configurator checked it when the app started). */
    private val isArEnabled: Boolean
        get() = app.bootstrap.AppController.router.arEnabled

    /** Attaches the settings screen's view, or detaches it (null). */
    fun setView(view: SettingsView?) {
        this.view = view
    }
    /**
     * Computed once at construction. Only SETTINGS_IN_ACTIVITY, compared by identity, gives
     * FULL_MODE, and every other screen gives LIVE_MODE.
     */
    val mode = if (screen === Screen.SETTINGS_IN_ACTIVITY) SearchMode.FULL_MODE else SearchMode.LIVE_MODE

    /**
     * These rows show values read from stored state, and notifyChanged refreshes each of them. The
     * capacity of 10 is only the initial size, and the list grows past it. buildSettingsItems
     * clears both `items` and this list.
     */
    private val filterRows: MutableList<Item> = ArrayList<Item>(10)
    /**
     * Emptied by initialize. Nothing else in this class adds to it.
     */
    val cacheHolder = DisposableRegistry()

    /**
     * Detaches every dialog that may have survived from an earlier controller. For each
     * SettingsDialogAction it looks up a fragment under that action's tag for this controller. If
     * it finds one, it clears the dialog's callback, and for input-text dialogs the listener too.
     * onStart later sets fresh listeners, so initialize must run before onStart.
     */
    override fun initialize() {
        val fragmentManager = activity!!.supportFragmentManager
        for (dialogAction in SettingsDialogAction.values()) {
            // A tag with no fragment yields null, and that action is skipped.
            val dialog = fragmentManager.findFragmentByTag(dialogAction.tag(this)) as BaseDialog?
            if (dialog != null) {
                dialog.callback = null
                if (dialog is InputTextDialogFragment<*>) {
                    dialog.listener = null
                }
            }
        }
        cacheHolder.clear()
    }

    /**
     * The cast throws if dialogAction is null or not a SettingsDialogAction. Only the two password
     * actions do anything here, and inputText and result are not read.
     */
    override fun onResult(dialogAction: Any?, inputText: String, result: Any?) {
        when (dialogAction as SettingsDialogAction) {
            // A confirmed store-mode password turns store mode on, just as runStoreMode(true)
            // does.
            SettingsDialogAction.PASSWORD_STORE_MODE -> {
                StoreModeEnabler(
                    this,
                    true
                ).invoke()
            }
            // A confirmed unlock password rebuilds the list with the advanced sections.
            SettingsDialogAction.PASSWORD_UNLOCK -> {
                buildSettingsItems(true)
            }
            else -> Unit
        }
    }

    /**
     * Checks the entered password against the stored login, with a missing login compared as an
     * empty string. Both outcomes carry the same string resource, and only the second value
     * differs. For example, with a stored login "abc", input "abc" returns the password itself and
     * input "abd" returns null.
     */
    override suspend fun loadCatalog(password: String): IndexedValue {
        val expectedPassword = AppSettingsStore.getLogin() ?: ""
        val value = if (expectedPassword == password) IndexedValue(
            R.string.sentence_fail_login,
            password
        ) else IndexedValue(R.string.sentence_fail_login, null)
        return value
    }

    /**
     * Reattaches the five retained dialogs that need it: the logout, update and download-all
     * confirmations, plus the unlock and store-mode password inputs. Each gets the matching
     * listener field of this controller, so a dialog kept across a screen rebuild reports to the
     * current controller. Any dialog not found by its tag is skipped.
     */
    override fun onStart() {
        val fragmentManager = activity!!.supportFragmentManager
        val logoutCallback = SettingsDialogAction.LOGOUT.tag(this)
        val logoutDialog = fragmentManager.findFragmentByTag(logoutCallback) as ConfirmDialog?
        if (logoutDialog != null) {
            logoutDialog.callback = logoutListener
        }
        val updateDialogCallback = SettingsDialogAction.UPDATE.tag(this)
        val updateDialog = fragmentManager.findFragmentByTag(updateDialogCallback) as ConfirmDialog?
        if (updateDialog != null) {
            updateDialog.callback = updateListener
        }
        val warningDialogCallback = SettingsDialogAction.DOWNLOAD_ALL.tag(this)
        val downloadDialog =
            fragmentManager.findFragmentByTag(warningDialogCallback) as ConfirmDialog?
        if (downloadDialog != null) {
            downloadDialog.callback = downloadAllListener
        }
        val unlockTag = SettingsDialogAction.PASSWORD_UNLOCK.tag(this)
        val unlockDialog = fragmentManager.findFragmentByTag(unlockTag) as InputTextDialogFragment<*>?
        if (unlockDialog != null) {
            // The password input dialogs get both a callback and this controller as listener.
            // These are the two fields that initialize clears again.
            unlockDialog.callback = passwordUnlockListener
            unlockDialog.listener = this
        }
        val storeTag = SettingsDialogAction.PASSWORD_STORE_MODE.tag(this)
        val storeDialog = fragmentManager.findFragmentByTag(storeTag) as InputTextDialogFragment<*>?
        if (storeDialog != null) {
            storeDialog.callback = passwordStoreListener
            storeDialog.listener = this
        }
    }

    // Reloads the scene when the application implementation is already running.
    private fun reloadSceneIfRunning() {
        if (getAppImplementation().isAvailable) {
            getAppImplementation().reset()
        }
    }

    /**
     * Delegates to StoreModeEnabler with the caller's flag.
     */
    fun runStoreMode(enabled: Boolean) {
        StoreModeEnabler(this, enabled).invoke()
    }

    /**
     * Builds a spinner row whose entries are the given string resources, each capitalized, in
     * argument order. For example, low, medium and high become "Low", "Medium" and "High" at
     * positions 0, 1 and 2. TranslationReader and SpinnerItemSelectedListener(3, …) both receive
     * the same configKey, so they read and write the value under the same key.
     */
    private fun createSpinnerRow(
        position: Int,
        label: String,
        configKey: String,
        vararg stringResourceIds: Int
    ): SpinnerItem {
        // Adapters.
        val adapter = ArrayAdapter<String>(activity!!, android.R.layout.simple_spinner_item)
        // Sized to the number of resource ids, one entry per id.
        val valuesList = ArrayList<String>(stringResourceIds.size)
        for (stringResourceId in stringResourceIds) {
            valuesList.add(capitalize(getString(stringResourceId)))
        }
        adapter.addAll(valuesList)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        return SpinnerItem(
            activity,
            position,
            label,
            TranslationReader(configKey),
            adapter,
            SpinnerItemSelectedListener(3, configKey)
        )
    }

    /**
     * Shows again the stored values of the settings rows, once one of them was changed.
     */
    fun refreshAfterUnlock() = notifyChanged()

    /**
     * Shows again the stored values of the settings rows, once they were reset.
     */
    fun notifyChangedFrom() = notifyChanged()

    /**
     * Does nothing until `ready` is true. It first refreshes each row in filterRows from stored
     * state. Then, if a view is attached, it treats the view as a SettingsFragment and marks every
     * adapter position from 0 to itemCount as changed.
     */
    private fun notifyChanged() {
        if (ready) {
            // Rows that are not in filterRows are not refreshed here.
            for (filterRow in filterRows) {
                filterRow.refresh(activity!!)
            }
            if (view != null) {
                val settingsFragment = view!! as SettingsFragment
                settingsFragment.settingsAdapter!!.notifyItemRangeChanged(0, settingsFragment.settingsAdapter!!.itemCount)
            }
        }
    }

    /**
     * Rebuilds the whole list from scratch. Each row gets items.size as its position just before
     * it is added, so positions run 0, 1, 2, … in step with list indices. With advanced false the
     * list stays empty. Either way, the SETTINGS screen is shown only if `ready`.
     */
    fun buildSettingsItems(advanced: Boolean) {
        items.clear()
        filterRows.clear()

        if (advanced) {
            // When this resource is true, the build skips several sections: the user block, the
            // last-update date, the screenshot tools, rendering filters, filters tool, prices and
            // advanced settings.
            val publicApp = readBoolean(R.bool.is_public_app)
            if (!publicApp) {
                val login: String = getString(R.string.default_login)
                val password: String = getString(R.string.default_password)

                // The user block appears when the default login or the default password resource
                // is blank. If both are filled in, it is left out.
                if (login.isBlank() || password.isBlank()) {
                    // User information
                    items.add(EmptyItem(items.size, 0))
                    items.add(TitleItem(items.size, getString(R.string.user_information)))
                    items.add(
                        TextValueItem(
                            items.size,
                            getString(R.string.email),
                            AppSettingsStore.getEmail() ?: ""
                        )
                    )
                    items.add(
                        ButtonItem(
                            items.size,
                            getString(R.string.log_out),
                            SettingsClickListener(this, 0)
                        )
                    )
                }
            }

            // Content management
            items.add(EmptyItem(items.size, 0))
            items.add(TitleItem(items.size, getString(R.string.content_management)))

            if (!publicApp) {
                // Last update date
                val dateStr = AppSettingsStore.preferences.getString("LAST_CACHE_UPDATE", null)
                var lastUpdate: Date? = null
                if (dateStr != null) {
                    try {
                        lastUpdate = com.bumptech.glide.d_2.r0(dateStr)
                    } catch (e: ParseException) {
                        AppSettingsStore.setLastCacheUpdate(null)
                    }
                }
                items.add(
                    TextValueItem(
                        items.size,
                        normalizeName(getString(R.string.sentence_catalog_last_update)),
                        if (lastUpdate != null) com.bumptech.glide.d_2.K(lastUpdate) else "-"
                    )
                )
            }
            // When the activity reports the catalog as not updatable, the label is an empty
            // string, but the button row is still added.
            items.add(
                ButtonWithLabelItem(items.size,
                    if (activity!!.catalogUpdatable.value) getString(R.string.update_catalog) else "",
                    getString(R.string.update_catalog),
                    SettingsClickListener(this, 4)
                )
            )

            // Catalog switcher (alternative to entering password in Settings).
            if (Model.controller().isCatalogAccessChooserEnabled()) {
                // Catalog-change button, listener code 5. Like the update row, its label goes
                // empty when the catalog is not updatable.
                items.add(
                    ButtonWithLabelItem(items.size,
                        if (activity!!.catalogUpdatable.value) getString(R.string.catalog_change) else "",
                        getString(R.string.catalog_change),
                        SettingsClickListener(this, 5)
                    )
                )
            }

            // (Tablets only) Prepare the catalog to be usable from a specific data source.
            if (ActivityUtils.isTabletLayout(activity!!.resources, true)) {
                // Display condition.
                val appImplementation = getAppImplementation()
                // HIDDEN for every download mode outside the three REQUIRED ones. Inside them, a
                // usable database status for DownloadMode.ALL gives DISABLED and an unusable one
                // gives ENABLED.
                val visibilityState: VisibilityState
                when (appImplementation.getDownloadMode()) {
                    // The status check passes the negation of the screenshot-generator flag. Under
                    // the generator it is called with false.
                    DownloadMode.REQUIRED, DownloadMode.REQUIRED_WITH_MINIMAL_DATA, DownloadMode.REQUIRED_WITH_PHOTOS -> visibilityState =
                        if (getDatabase().getStatus(
                                DownloadMode.ALL,
                                !ModelConfiguration.isScreenshotGenerator
                            ).isUsable()
                        ) VisibilityState.DISABLED else VisibilityState.ENABLED
                    else -> visibilityState = VisibilityState.HIDDEN
                }

                // ButtonWithLabelItem.
                if (visibilityState != VisibilityState.HIDDEN) {
                    // ENABLED gives an active button with the connection_required label and the
                    // orange color. DISABLED gives an inactive button with
                    // usable_without_connection and the green color.
                    val usable = visibilityState == VisibilityState.ENABLED
                    items.add(
                        ButtonWithLabelItem(items.size,
                            getString(if (usable) R.string.connection_required else R.string.usable_without_connection),
                            getString(R.string.download_all),
                            SettingsClickListener(this, 6),
                            usable,
                            if (usable) R.color.orange_700 else R.color.light_green_700
                        )
                    )
                }
            }
            // General-help switch. ContextInfoProvider reads its state and ToggleCallback receives
            // changes.
            items.add(
                SwitchItem(activity, items.size,
                    getString(R.string.general_help),
                    ContextInfoProvider,
                    ToggleCallback
                )
            )
            // Add video
            val videoUrl = VideoPlayer.resolveVideoUrl(activity!!)
            // The replay row is added only when a video URL resolves for the activity. That URL is
            // passed into the row's listener.
            if (videoUrl != null) {
                items.add(
                    ButtonWithLabelItem(items.size,
                        getString(R.string.introducing_video),
                        getString(R.string.replay),
                        com.google.android.material.snackbar.a_2(2, this, videoUrl)
                    )
                )
            }
            if (!publicApp) {
                // Screenshot tool rows require both the screenshot-generator build and a
                // non-public app.
                if (ModelConfiguration.isScreenshotGenerator) { // Screenshot generator tool.
                    items.add(EmptyItem(items.size, 0))
                    // The last two NumberRange arguments are the upper and lower bounds, in the
                    // order FilterLimits' MAX and MIN names show elsewhere. So the horizontal
                    // angle runs from 0 to 360.
                    items.add(
                        DecimalItem(
                            activity, items.size,
                            getString(R.string.tools_screenshot_view_angle_horizontal),
                            ReadViewAngleHorizontalSetting,
                            WriteViewAngleHorizontalSetting,
                            NumberRange(0, 3, DEGREES_IN_CIRCLE, BigDecimal.ZERO)
                        )
                    )
                    // Here the bounds are 360 and its negation, so the vertical angle runs from
                    // -360 to 360.
                    items.add(
                        DecimalItem(
                            activity, items.size,
                            getString(R.string.tools_screenshot_view_angle_vertical),
                            ScreenshotVerticalAngleReader,
                            ScreenshotVerticalAngleWriter,
                            NumberRange(0, 3, DEGREES_IN_CIRCLE, DEGREES_IN_CIRCLE.negate())
                        )
                    )
                    // Distance is bounded between 0.5 and 2.
                    items.add(
                        DecimalItem(
                            activity, items.size,
                            getString(R.string.tools_screenshot_distance),
                            ConfiguratorInitialZoomReader,
                            ConfiguratorInitialZoomWriter,
                            NumberRange(
                                1,
                                1,
                                BigDecimal(2),
                                BigDecimal(0.5)
                            )
                        )
                    )
                    // The field-of-view factor is bounded between 1 and 6.
                    items.add(
                        DecimalItem(
                            activity, items.size,
                            getString(R.string.tools_screenshot_fov_factor),
                            ScreenshotFovFactorReader,
                            FovFactorSetter,
                            NumberRange(1, 1, BigDecimal(6), BigDecimal(1))
                        )
                    )
                    // The width and height rows share the bounds 0 to 9999.
                    items.add(
                        DecimalItem(
                            activity, items.size,
                            getString(R.string.tools_screenshot_resolution_x),
                            ScreenshotWidthReader,
                            SetScreenshotWidth, NumberRange(
                                0,
                                4,
                                BigDecimal(9999),
                                BigDecimal.ZERO
                            )
                        )
                    )
                    items.add(
                        DecimalItem(
                            activity, items.size,
                            getString(R.string.tools_screenshot_resolution_y),
                            ScreenshotOutputHeightReader,
                            ScreenshotHeightSaver,
                            NumberRange(
                                0,
                                4,
                                BigDecimal(9999),
                                BigDecimal.ZERO
                            )
                        )
                    )
                    // Transparent output switch, read and written by its own provider and listener
                    // pair.
                    items.add(
                        SwitchItem(
                            activity, items.size,
                            getString(R.string.tools_screenshot_transparent),
                            ReadTransparentOutputSetting,
                            TransparentOutputToggleListener
                        )
                    )
                    // Overlay.
                    var adapter = ArrayAdapter<String>(activity!!, android.R.layout.simple_spinner_item)
                    // The overlay spinner shows the raw array entries, not capitalized. It reports
                    // selections through SpinnerItemSelectedListener code 2.
                    var configValues = readStringArray(R.array.tools_screenshot_overlay_values)
                    adapter.addAll(listOf(*configValues))
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    items.add(
                        SpinnerItem(
                            activity,
                            items.size,
                            getString(R.string.tools_screenshot_overlay),
                            ImageLoaderProvider,
                            adapter,
                            SpinnerItemSelectedListener(2, this)
                        )
                    )

                    // Dimensions.
                    adapter = ArrayAdapter<String>(activity!!, android.R.layout.simple_spinner_item)
                    // A new adapter object was assigned just above, so the overlay spinner keeps
                    // its own adapter. The dimensions spinner reports through listener code 1.
                    configValues = readStringArray(R.array.tools_screenshot_dimensions_values)
                    adapter.addAll(listOf(*configValues))
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    items.add(
                        SpinnerItem(
                            activity,
                            items.size,
                            getString(R.string.tools_screenshot_dimensions),
                            ImageLoaderReader,
                            adapter,
                            SpinnerItemSelectedListener(1, this)
                        )
                    )
                }

                // The rendering filters section appears when the version settings allow advanced
                // settings or when the app is the modeleur app.
                val advancedSettings: Boolean = getVersionData().getSettings().displayAdvancedSettings
                if (advancedSettings || TalrerelApplication.isModeleurApp(activity!!)) {
                    // Rendering filters.
                    items.add(EmptyItem(items.size, 0))
                    items.add(TitleItem(items.size, getString(R.string.tools_rendering_filters)))
                    // The three sliders have fixed ranges. Luminosity runs from -0.3 to 1.0,
                    // contrast from 0 to 5 and saturation from 0 to 10.
                    val luminosityRow = SliderItem(
                        activity, items.size,
                        normalizeName(getString(R.string.tools_luminosity)),
                        -0.3,
                        1.0,
                        LuminosityGetter,
                        LuminositySliderListener(this)
                    )
                    items.add(luminosityRow)
                    // Each slider also goes into filterRows, so notifyChanged can show new stored
                    // values without a rebuild.
                    filterRows.add(luminosityRow)
                    val contrastRow = SliderItem(
                        activity, items.size,
                        normalizeName(getString(R.string.tools_contrast)),
                        0.0,
                        5.0,
                        ReadContrastValue,
                        ContrastSliderListener(this)
                    )
                    items.add(contrastRow)
                    filterRows.add(contrastRow)
                    val saturationRow = SliderItem(
                        activity, items.size,
                        normalizeName(getString(R.string.tools_saturation)),
                        0.0,
                        10.0,
                        ReadSaturationValue,
                        SaturationChangeListener(this)
                    )
                    items.add(saturationRow)
                    filterRows.add(saturationRow)
                    // Button row with listener code 1, closing the rendering section.
                    items.add(
                        ButtonItem(
                            items.size,
                            capitalize(getString(R.string.tools_default_rendering)),
                            SettingsClickListener(this, 1)
                        )
                    )
                }

                // Filters tool.
                if (readBoolean(R.bool.enable_rd_functionnalities)) {
                    // The filters tool section depends on the enable_rd_functionnalities boolean
                    // resource.
                    items.add(EmptyItem(items.size, 0))
                    items.add(TitleItem(items.size, getString(R.string.filters)))
                    items.add(
                        ButtonItem(
                            items.size,
                            getString(R.string.default_values),
                            SettingsClickListener(this, 2)
                        )
                    )
                    val adapter = ArrayAdapter<String>(activity!!, android.R.layout.simple_spinner_item)
                    val configValues = readStringArray(R.array.filter_order_values)
                    adapter.addAll(listOf(*configValues))
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

                    // The filter order spinner gets this controller through FilterOrderReader and
                    // is registered in filterRows for refresh.
                    val filterOrderRow = SpinnerItem(
                        activity, items.size,
                        getString(R.string.tools_filter_order),
                        FilterOrderReader(this),
                        adapter,
                        SpinnerItemSelectedListener(0, this)
                    )
                    items.add(filterOrderRow)
                    filterRows.add(filterOrderRow)
                    // Rotation cutoff.
                    items.add(
                        SubtitleItem(items.size,
                            getString(R.string.tools_rotation)
                        )
                    )
                    // Rotation rows take their bounds from FilterLimits. Their setters receive
                    // this controller.
                    val rotationCutoffRow = DecimalItem(
                        activity, items.size,
                        getString(R.string.tools_filter_Fcutoffmin),
                        RotationMinCutoffReader,
                        MinCutoffSetter(this),
                        NumberRange(
                            3,
                            3,
                            FilterLimits.ROTATION_MIN_CUTOFF_MAX,
                            FilterLimits.ROTATION_MIN_CUTOFF_MIN
                        )
                    )
                    items.add(rotationCutoffRow)
                    filterRows.add(rotationCutoffRow)
                    val rotationBetaRow = DecimalItem(
                        activity, items.size,
                        getString(R.string.tools_filter_beta),
                        BetaRotationFilterGetter,
                        BetaFilterSetter(this),
                        NumberRange(
                            3,
                            3,
                            FilterLimits.ROTATION_BETA_MAX,
                            FilterLimits.ROTATION_BETA_MIN
                        )
                    )
                    items.add(rotationBetaRow)
                    filterRows.add(rotationBetaRow)
                    // This d-cutoff row differs from the two above in the second NumberRange
                    // argument, 2 instead of 3. The same holds for the translation d-cutoff row.
                    val rotationDcutoffRow = DecimalItem(
                        activity, items.size,
                        getString(R.string.tools_filter_dcutoff),
                        DcutoffGetter,
                        DcutoffSetter(this),
                        NumberRange(3, 2, FilterLimits.ROTATION_D_CUTOFF_MAX, FilterLimits.ROTATION_D_CUTOFF_MIN)
                    )
                    items.add(rotationDcutoffRow)
                    filterRows.add(rotationDcutoffRow)

                    // Translation cutoff.
                    items.add(
                        SubtitleItem(items.size,
                            getString(R.string.tools_translation)
                        )
                    )
                    // The translation rows follow the same pattern as the rotation rows, with
                    // their own FilterLimits bounds. All of them go into filterRows.
                    val translationCutoffRow = DecimalItem(
                        activity, items.size,
                        getString(R.string.tools_filter_Fcutoffmin),
                        ReadTranslationFilterCutoff,
                        TranslationCutoffListener(this),
                        NumberRange(
                            3,
                            3,
                            FilterLimits.TRANSLATION_MIN_CUTOFF_MAX,
                            FilterLimits.TRANSLATION_MIN_CUTOFF_MIN
                        )
                    )
                    items.add(translationCutoffRow)
                    filterRows.add(translationCutoffRow)
                    val translationBetaRow = DecimalItem(
                        activity, items.size,
                        getString(R.string.tools_filter_beta),
                        FilterBetaReader,
                        FilterBetaSetter(this),
                        NumberRange(3, 3, FilterLimits.TRANSLATION_BETA_MAX, FilterLimits.TRANSLATION_BETA_MIN)
                    )
                    items.add(translationBetaRow)
                    filterRows.add(translationBetaRow)
                    val translationDcutoffRow = DecimalItem(
                        activity,
                        items.size,
                        getString(R.string.tools_filter_dcutoff),
                        FilterDcutoffReader,
                        FilterDcutoffSetter(this),
                        NumberRange(3, 2, FilterLimits.TRANSLATION_D_CUTOFF_MAX, FilterLimits.TRANSLATION_D_CUTOFF_MIN)
                    )
                    items.add(translationDcutoffRow)
                    filterRows.add(translationDcutoffRow)
                }

                // Catalog prices.
                if (getVersionData().getSettings().enableProApp && ModelConfiguration.arePricesEnabled) {
                    // Is multi-catalogs section required?
                    val catalogs: List<Catalog> = getCatalogData().getAll(false)
                    // A name subtitle is shown before each catalog only when there are two or more
                    // catalogs. With one catalog its rows follow the section header directly. With
                    // none, only the header and the default-values button appear.
                    val multipleCatalogs = catalogs.size > 1

                    // Section header
                    items.add(EmptyItem(items.size, 0))
                    items.add(TitleItem(items.size, getString(R.string.prices_management)))
                    // The default-values button receives the whole catalog list and this
                    // controller.
                    items.add(
                        ButtonItem(
                            items.size,
                            getString(R.string.default_values),
                            com.google.android.material.snackbar.a_2(1, catalogs, this)
                        )
                    )

                    // Catalog settings rows.
                    for (catalog in catalogs) {
                        if (multipleCatalogs) {
                            items.add(SubtitleItem(items.size, catalog.getName()))
                        }

                        // Display prices.
                        val displayPricesRow = SwitchItem(activity, items.size,
                            getString(R.string.display_prices),
                            CatalogCurrencyLabel(catalog),
                            CatalogStoreModeToggle(this, catalog)
                        )
                        filterRows.add(displayPricesRow)
                        items.add(displayPricesRow)

                        // Default currency.
                        if (readBoolean(R.bool.enable_always_display_prices_in)) {
                            // The always-display-in row is added only when this catalog's currency
                            // differs from the app's default currency. Its label is the resource
                            // text followed by a space and that default currency.
                            val catalogCurrency = catalog.safeCurrency()
                            if (catalogCurrency != AppSettingsStore.defaultCurrency) {
                                val defaultCurrencyRow = SwitchItem(
                                    activity,
                                    items.size,
                                    getString(R.string.always_display_prices_in) + " " + AppSettingsStore.defaultCurrency,
                                    CatalogDefaultCurrencyLabel(catalog),
                                    CatalogDefaultCurrencyToggle(this, catalog)
                                )
                                filterRows.add(defaultCurrencyRow)
                                items.add(defaultCurrencyRow)
                            }
                        }

                        // Price coefficient.
                        if (!readBoolean(R.bool.hide_price_coefficient)) {
                            // The coefficient row is bounded by PriceCoefficientLimits. It is
                            // hidden when the hide_price_coefficient resource is true.
                            val coefficientRow = DecimalItem(
                                activity, items.size,
                                getString(R.string.catalog_coefficient),
                                PriceCoefficientReader(catalog),
                                PriceSetter(catalog),
                                NumberRange(2, 3, PriceCoefficientLimits.MAXIMUM, PriceCoefficientLimits.MINIMUM)
                            )
                            filterRows.add(coefficientRow)
                            items.add(coefficientRow)
                        }
                    }
                }
            }
            // The advanced settings block is skipped for public apps.
            if (!publicApp) {
                // Advanced settings
                items.add(EmptyItem(items.size, 0))
                // The next two spinners list low, medium and high, stored under the keys
                // "RENDERER_QUALITY" and "RENDERER_CAMERA_SENSIBILITY".
                items.add(TitleItem(items.size, getString(R.string.advanced_settings)))
                // 3D quality level.
                items.add(
                    createSpinnerRow(
                        items.size,
                        getString(R.string.rendering_quality),
                        "RENDERER_QUALITY",
                        R.string.low,
                        R.string.medium,
                        R.string.high
                    )
                )
                // Camera sensitivity.
                items.add(
                    createSpinnerRow(
                        items.size,
                        getString(R.string.renderer_sensibility),
                        "RENDERER_CAMERA_SENSIBILITY",
                        R.string.low,
                        R.string.medium,
                        R.string.high
                    )
                )
                // Visualization Mode.
                if (AppSettingsStore.getAvailableModes(activity!!).contains(Mode3d.AR)
                    && isArEnabled
                    && !TalrerelApplication.isModeleurApp(activity!!)
                ) {
                    // The visualization mode row requires AR among the available modes, AR support
                    // on the device, and a non-modeleur app. The array is copied into a mutable
                    // list so entries can be removed.
                    val mode3dRaw = Lists.newArrayList(
                        listOf<String>(
                            *readStringArray(R.array.tools_catalog_view_mode)
                        )
                    )
                    val canViewAR = AppSettingsStore.getAvailableModes(activity!!).contains(Mode3d.AR)
                    if (!canViewAR) {
                        mode3dRaw.removeAt(1) // Remove the AR entry when not supported.
                    }
                    // ViewModeToIndex and Mode3dSpinnerListener receive the same canViewAR flag
                    // that shaped this adapter's entries.
                    val adapter = ArrayAdapter<String>(activity!!, android.R.layout.simple_spinner_item)
                    adapter.addAll(mode3dRaw)
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    items.add(
                        SpinnerItem(
                            activity, items.size,
                            getString(R.string.tools_visualization_mode),
                            ViewModeToIndex(
                                canViewAR
                            ),
                            adapter,
                            Mode3dSpinnerListener(this, canViewAR)
                        )
                    )
                }
                // The max-furniture row is bounded from 1 to 99 and appears only when
                // multi-furniture is enabled.
                if (getVersionData().isMultiFurnitureEnabled()) {
                    items.add(
                        DecimalItem(
                            activity, items.size,
                            getString(R.string.maximum_furniture_composition),
                            ReadMaxCountSetting,
                            WriteMaxCountSetting,
                            NumberRange(0, 2, BigDecimal(99), BigDecimal.ONE)
                        )
                    )
                }
                // The store mode switch appears only when StoreModeHelper reports store mode as
                // available for the activity.
                if (StoreModeHelper.getStoreMode(activity!!).isAvailable) {
                    items.add(
                        SwitchItem(activity, items.size,
                            getString(R.string.store_mode),
                            StoreModeGetter,
                            PasswordStoreModeSwitchListener(this)
                        )
                    )
                }
            }

            // About
            items.add(EmptyItem(items.size, 0))
            items.add(TitleItem(items.size, getString(R.string.about)))
            // The terms-of-use button is added only when the company name resource is not empty.
            // It uses listener code 3.
            if (getString(R.string.terms_of_use_company_name).length > 0)
                items.add(
                    ButtonWithLabelItem(items.size,
                        getString(R.string.display_cgu),
                        getString(R.string.display_cgu),
                        SettingsClickListener(this, 3)
                    )
                )
            // The version text is the fixed prefix plus the JSON source, so the row reads
            // "11360-cached" or "11360-direct".
            items.add(
                TextValueItem(
                    items.size,
                    getString(R.string.software_version),
                    "11360-" + if (Model.controller().isCachedJsonEnabled()) "cached" else "direct"
                )
            )
            items.add(EmptyItem(items.size, 0))
            items.add(TitleItem(items.size, getString(R.string.licenses)))
            // License rows are separated by EmptyItem(…, 1) spacers, while section breaks use 0. A
            // new license row needs its own spacer. The last license is followed directly by
            // TalrerelItem.
            items.add(LicenseItem(items.size, R.raw.apache_2_license, "Apache Commons IO"))
            items.add(EmptyItem(items.size, 1))
            items.add(LicenseItem(items.size, R.raw.apache_2_license, "Efficient Java Matrix Library"))
            items.add(EmptyItem(items.size, 1))
            items.add(LicenseItem(items.size, R.raw.apache_2_license, "ExoPlayer"))
            items.add(EmptyItem(items.size, 1))
            items.add(LicenseItem(items.size, R.raw.apache_2_license, "Flexible Adapter"))
            items.add(EmptyItem(items.size, 1))
            items.add(LicenseItem(items.size, R.raw.glide_license, "Glide"))
            items.add(EmptyItem(items.size, 1))
            items.add(LicenseItem(items.size, R.raw.apache_2_license, "Guava"))
            items.add(EmptyItem(items.size, 1))
            items.add(LicenseItem(items.size, R.raw.apache_2_license, "libGDX"))
            items.add(EmptyItem(items.size, 1))
            items.add(LicenseItem(items.size, R.raw.apache_2_license, "OkHttp"))
            items.add(EmptyItem(items.size, 1))
            items.add(LicenseItem(items.size, R.raw.fonts, getString(R.string.font_licenses)))
            items.add(EmptyItem(items.size, 1))
            items.add(LicenseItem(items.size, R.raw.apache_2_license, "Retrofit"))
            items.add(EmptyItem(items.size, 1))
            items.add(LicenseItem(items.size, R.raw.apache_2_license, "RxAndroid"))
            items.add(TalrerelItem(items.size))
            // A section spacer closes the list after TalrerelItem.
            items.add(EmptyItem(items.size, 0))
        }
        // The screen is fully qualified because the imported Screen refers to app.search.Screen.
        // The list is rebuilt even when not ready, but the screen is only shown when ready.
        if (ready) {
            activity!!.showScreen(app.bootstrap.Screen.SETTINGS)
        }
    }

    @JvmField internal val logoutListener: LogoutDialogListener = LogoutDialogListener(this)
    @JvmField internal val updateListener: ForceUpdateConfirmListener = ForceUpdateConfirmListener(this)
    @JvmField val downloadAllListener: OfflineModeDialogListener = OfflineModeDialogListener(this)
    internal val passwordUnlockListener: BackPressedDialogListener =
        BackPressedDialogListener(this)
    internal val passwordStoreListener: SettingsRefresher = SettingsRefresher(this)

    /** A string of the attached activity's resources. */
    private fun getString(@StringRes id: Int): String = activity!!.getString(id)

    /** The text starting with a capital letter, e.g. "low" gives "Low". */
    private fun capitalize(text: String): String = text.replaceFirstChar { it.titlecase(Locale.getDefault()) }

    /** A row label as shown: without surrounding blanks, starting with a capital letter. */
    private fun normalizeName(text: String): String = capitalize(text.trim())

    companion object {
        // Serves as the upper bound of the horizontal screenshot angle and as both bounds,
        // positive and negated, of the vertical angle.
        val DEGREES_IN_CIRCLE = BigDecimal(360)

        /** The settings screen's view while one is attached. */
        @JvmStatic
        fun getView(controller: SettingsController): SettingsView? = controller.view
    }
}
