/*
 * Gives the configurator core its Android-side settings and callbacks: numeric parameters, feature
 * flags, colors, display modes, download and sender choices and API mode, read from app resources
 * or from AppSettingsStore. It extends TalrerelConfigurator and overrides its hooks. Many getters
 * build a LinkedHashMap from integer resource ids to enum values and pass it, with a fallback
 * value, to c0. The UI-facing methods act through the mutable controller, baseActivity and
 * activity fields, which other code sets. While these are null, most of those methods do nothing,
 * but refresh throws and isOnline returns true.
 */
package app.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.annotation.BoolRes
import androidx.annotation.ColorInt
import androidx.annotation.FractionRes
import androidx.annotation.IntegerRes
import androidx.appcompat.app.AppCompatActivity
import com.badlogic.gdx.Gdx
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talrerel.osmose.android.TalrerelApplication
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.VisualizationActivity
import com.talrerel.osmose.android.activities.fragments.ScreenshotatorFragment
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.TalrerelFileProvider
import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.configuration.ModelConfiguration
import com.talrerel.osmose.core.model.enums.api.ApiMode
import com.talrerel.osmose.core.model.enums.application.DirectoryType
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d
import app.storage.TalrerelConfigurator
import app.bootstrap.ConfigParameter
import app.bootstrap.FeatureFlag
import app.bootstrap.Screen
import app.bootstrap.SceneMode
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType
import app.debug.report.ErrorReport
import app.home.ConfiguratorFragment
import app.home.DismissDialogTask
import app.home.ShowDialogTask
import textures.PixmapSource as ScreenImage
import app.launch.LaunchRequirements
import com.badlogic.gdx.math.Rectangle as ScreenBlock
import app.project.flow.ProjectOutputType
import app.prefs.AppSettingsStore
import app.rating.UserEngagementType
import app.settings.ScreenSettings
import app.startup.CrashReporter
import app.continuation.JsonBuilderHelper
import app.core.CoreUtils
import z5.ActionTask
import app.ui.ActivityExtras
import app.ui.DirectSenderSettings
import app.ui.DirectSenderStyle
import app.ui.DisplayState
import app.ui.screens.ScreenshotOutputState
import priroza.DownloadMode
import app.display.DisplayConfiguration
import app.display.PoiDisplayMode
import app.display.ToolbarDisplayMode
import com.badlogic.gdx.math.Vector4
import ui.StringUtils
import java.io.File
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.math.max
import kotlin.math.min

/**
 * The constructor is private, so the companion's create is the only way to build an instance; the
 * context is kept for every resource and settings lookup during the instance's life.
 */
class ConfiguratorPreferences private constructor(private val context: Context) : TalrerelConfigurator(context) {

    /**
     * Set from outside; isOnline, openDocument, selectProduct, report and setInitialCamera act
     * only while it is non-null.
     */
    var controller: ConfiguratorFragment? = null
    /**
     * Used by report before controller, and by reset, showScreens and the share window in
     * shareFile; each of these does nothing while it is null.
     */
    var baseActivity: BaseActivity? = null
    /**
     * refresh throws while this is null; hasFeature then returns false, and setPreference and
     * shareFile do nothing.
     */
    var activity: AppCompatActivity? = null
    var reference: WeakReference<Any>? = null
    var timestamp: Long = 0

    /**
     * Reads a bool resource; a missing id raises Resources.NotFoundException rather than returning
     * false.
     */
    private fun getBoolean(@BoolRes preference: Int): Boolean {
        return context.resources.getBoolean(preference)
    }

    /**
     * Widens the int resource through Long so getParameter can return every value as BigDecimal; a
     * resource of 500 becomes BigDecimal 500 with scale 0.
     */
    private fun getInteger(@IntegerRes preference: Int): BigDecimal {
        return BigDecimal.valueOf(context.resources.getInteger(preference).toLong())
    }

    private fun getFraction(@FractionRes preference: Int): BigDecimal {
        val typedValue = TypedValue()
        // The final true asks Resources to follow references, so an alias resource resolves to its
        // final value.
        context.resources.getValue(preference, typedValue, true)
        // Going through Float.toString keeps the short decimal form: 0.1f becomes BigDecimal
        // "0.1", not the long binary expansion a double-based constructor would give.
        return BigDecimal(typedValue.float.toString())
    }

    /**
     * Each item becomes a separate Crashlytics log line only when Crashlytics is enabled;
     * otherwise this override drops the items and does not call super.
     */
    override fun printLog(items: ArrayList<String>) {
        if (TalrerelApplication.isCrashlyticsEnabled()) {
            for (item in items) {
                FirebaseCrashlytics.getInstance().log(item)
            }
        }
    }

    /**
     * A non-null throwable is recorded only when Crashlytics is enabled, but super.showError
     * always runs afterwards with the same arguments, whether the throwable is null or not.
     */
    override fun showError(isFatal: Boolean, throwable: Throwable?) {
        if (TalrerelApplication.isCrashlyticsEnabled()) {
            throwable?.let { FirebaseCrashlytics.getInstance().recordException(it) }
        }
        super.showError(isFatal, throwable)
    }

    /**
     * The when has no else branch, so it must stay exhaustive over ConfigParameter: adding a
     * constant to that enum stops compilation until a branch is added here.
     */
    override fun getParameter(preference: ConfigParameter): BigDecimal {
        return when (preference) {
            // Uses the platform's long animation duration, not an app resource.
            ConfigParameter.CONFIGURATOR_TOOLBOX_ANIM_DURATION -> getInteger(android.R.integer.config_longAnimTime)
            ConfigParameter.CAMERA_FOV_FACTOR -> getInteger(R.integer.configurator_camera_fov_factor)
            ConfigParameter.CAMERA_INITIAL_VIEW_ANGLE_HORIZONTAL -> getInteger(R.integer.configurator_camera_angle_horizontal)
            // The zoom comes from stored settings as a double, and BigDecimal(double) keeps its
            // exact binary value: 1.1 becomes
            // 1.100000000000000088817841970012523233890533447265625, not 1.1.
            ConfigParameter.CAMERA_INITIAL_POSITION_FACTOR -> BigDecimal(
                AppSettingsStore.getDouble(context, "CONFIGURATOR_INITIAL_ZOOM")
            )
            ConfigParameter.CAMERA_FLOOR_HEIGHT -> getInteger(R.integer.configurator_camera_floor_height)
            ConfigParameter.CAMERA_INITIAL_VIEW_ANGLE_VERTICAL -> getInteger(R.integer.configurator_camera_angle_vertical)
            ConfigParameter.DAYS_BEFORE_OUTDATED_CACHE -> getInteger(R.integer.days_before_outdated_cache)
            ConfigParameter.DAYS_BEFORE_REFRESH_SUGGESTION -> getInteger(R.integer.days_before_cache_refresh_suggestion)
            ConfigParameter.DEMO_ROTATION_DELAY -> getInteger(R.integer.configurator_demo_rotation_delay)
            ConfigParameter.DEMO_ROTATION_TIME_1_TURN -> getInteger(R.integer.configurator_demo_time_for_1_turn)
            // Scales are fraction resources, so they go through getFraction and can be
            // non-integral, unlike the getInteger values above.
            ConfigParameter.CONFIGURATOR_SELECTION_MAIN_EFFECT_SCALE -> getFraction(R.fraction.inn_configurator_selection_main_effect_scale)
            ConfigParameter.CONFIGURATOR_SELECTION_SECONDARY_EFFECT_SCALE -> getFraction(R.fraction.inn_configurator_selection_secondary_effect_scale)
            // The screenshotator values below are read from AppSettingsStore on each call, so a
            // change to the stored setting shows up at the next call without restarting.
            ConfigParameter.SCREENSHOTATOR_FOV_FACTOR -> BigDecimal(AppSettingsStore.getInt(context, "SCREENSHOTATOR_FOV_FACTOR"))
            ConfigParameter.SCREENSHOTATOR_SIZE_HEIGHT -> BigDecimal(AppSettingsStore.getInt(context, "SCREENSHOTATOR_OUTPUT_HEIGHT"))
            ConfigParameter.SCREENSHOTATOR_SIZE_WIDTH -> BigDecimal(AppSettingsStore.getInt(context, "SCREENSHOTATOR_OUTPUT_WIDTH"))
            ConfigParameter.SCREENSHOTATOR_VIEW_ANGLE_VERTICAL -> BigDecimal(AppSettingsStore.getInt(context, "SCREENSHOTATOR_VIEW_ANGLE_VERTICAL"))
            ConfigParameter.SCREENSHOTATOR_VIEW_ANGLE_HORIZONTAL -> BigDecimal(AppSettingsStore.getInt(context, "SCREENSHOTATOR_VIEW_ANGLE_HORIZONTAL"))
        }
    }

    /**
     * Exhaustive when over FeatureFlag. Most flags mirror one bool resource, but some invert a
     * hide_ or disable_ resource, some combine a resource with a stored setting, and a few are
     * constants.
     */
    override fun isFeatureEnabled(preference: FeatureFlag): Boolean {
        return when (preference) {
            FeatureFlag.ENABLE_ACCESSORY_CHANGE_ON_MULTISELECTION -> getBoolean(R.bool.enable_accessory_change_on_multiselection)
            FeatureFlag.ENABLE_ALIGNMENT_FROM_BEHIND -> getBoolean(R.bool.enable_alignment_from_behind)
            FeatureFlag.ENABLE_APPLY_EVERYWHERE_SHADE_TOGGLE -> getBoolean(R.bool.enable_apply_everywhere_shade_toggle)
            FeatureFlag.CLOSE_TOOLBOX_ON_CONFIGURATION_EVENT -> getBoolean(R.bool.close_toolbox_on_configuration_event)
            FeatureFlag.ENABLE_APPROXIMATIVE_ACCESSORY_MATCHING -> getBoolean(R.bool.configurator_enable_approximative_accessory_matching)
            // Both conditions are needed: the resource must allow auto help and the stored
            // NEVER_DISPLAY_AUTO_HELP_IN_AR setting must be false, so the user can turn it off
            // even when the build enables it.
            FeatureFlag.ENABLE_AUTO_HELP_IN_AR -> getBoolean(R.bool.enable_configurator_auto_help_in_ar) && !AppSettingsStore.getBoolean(context, "NEVER_DISPLAY_AUTO_HELP_IN_AR")
            FeatureFlag.ENABLE_AUTOMATIC_TESTS -> getBoolean(R.bool.has_automatic_tests)
            FeatureFlag.ENABLE_CAMERA_COLLISION -> getBoolean(R.bool.enable_camera_collision)
            // Inverted: the resource disables the cart, so true there means the flag is false.
            FeatureFlag.IS_CART_ENABLED -> !getBoolean(R.bool.disable_cart)
            FeatureFlag.ARE_PROJECTS_ENABLED -> !getBoolean(R.bool.hide_projects)
            // Constant true, whatever the resources say.
            FeatureFlag.IS_DRACO_ENABLED -> true
            FeatureFlag.ENABLE_CATALOG_ACCESS_CHOOSER -> getBoolean(R.bool.enable_catalog_access_chooser)
            FeatureFlag.ENABLE_CATALOG_OPENING_HINT -> getBoolean(R.bool.enable_configurator_catalog_opening_hint)
            FeatureFlag.ENABLE_CONFIGURATOR_ALBUM -> getBoolean(R.bool.enable_configurator_album)
            FeatureFlag.ENABLE_CONFIGURATOR_BANNER_RECAP -> getBoolean(R.bool.enable_configurator_top_recap_banner)
            FeatureFlag.ENABLE_CONFIGURATOR_BOTTOM_UI -> getBoolean(R.bool.configurator_menu_bottom_ui)
            // True only with the bottom menu UI and without the bottom catalog display; for
            // example bottom_ui true with catalog_bottom_display false gives true, and any other
            // combination gives false.
            FeatureFlag.DISPLAY_CONFIGURATOR_CATALOG_IN_FULLSCREEN -> getBoolean(R.bool.configurator_menu_bottom_ui) && !getBoolean(R.bool.configurator_catalog_bottom_display)
            FeatureFlag.ENABLE_CONFIGURATOR_BOOKMARKS -> getBoolean(R.bool.configurator_button_bookmarks)
            FeatureFlag.ENABLE_CONFIGURATOR_DATASHEET -> getBoolean(R.bool.configurator_button_datasheet)
            FeatureFlag.ENABLE_CONFIGURATOR_FURNITURE_DUPLICATE -> getBoolean(R.bool.configurator_button_furniture_duplicate)
            FeatureFlag.ENABLE_CONFIGURATOR_FURNITURE_REPLACE -> getBoolean(R.bool.configurator_button_furniture_replace)
            FeatureFlag.ENABLE_CONFIGURATOR_IN_APP_CONFIG -> getBoolean(R.bool.enable_configurator_in_app_configuration)
            FeatureFlag.ENABLE_CONFIGURATOR_IN_APP_MODULAR_CONFIG -> getBoolean(R.bool.enable_configurator_in_app_modular_configuration)
            FeatureFlag.ENABLE_CONFIGURATOR_IN_APP_POI -> getBoolean(R.bool.enable_configurator_in_app_poi)
            FeatureFlag.ENABLE_CONFIGURATOR_IN_APP_SEPARATED_CONFIG -> getBoolean(R.bool.enable_configurator_in_app_separated_configuration)
            // Needs the resource flag and also a non-blank value from c_2.o for
            // R.string.sentence_price_info; either one alone gives false.
            FeatureFlag.ENABLE_CONFIGURATOR_PRICE_DETAILS_POPUP -> getBoolean(R.bool.enable_configurator_sentence_price_info)
                    && !StringUtils.isBlank(com.bumptech.glide.c_2.o(context, R.string.sentence_price_info))
            // Read from DisplayState.enabled, not from resources, so it follows whatever state
            // that object holds at call time.
            FeatureFlag.ENABLE_INTERNAL_SCREENSHOTS -> DisplayState.enabled
            FeatureFlag.ENABLE_DIRECT_SEND -> {
                // The resolved style is cached once read from the resources
                var style = DirectSenderSettings.style
                // The resource map is built only when DirectSenderSettings.style is still null.
                if (style == null) {
                    // Keys are resource ids for the enabled and disabled styles; DISABLED is the
                    // fallback passed to c0.
                    val styles = LinkedHashMap<Int, DirectSenderStyle>()
                    styles[R.integer.direct_sender_style_enabled] = DirectSenderStyle.ENABLED
                    styles[R.integer.direct_sender_style_disabled] = DirectSenderStyle.DISABLED
                    style = com.bumptech.glide.e.c0<DirectSenderStyle>(
                        context,
                        R.integer.direct_sender_style_value,
                        styles,
                        DirectSenderStyle.DISABLED
                    )
                }
                // Stored back on every call, so later calls find a non-null style and skip
                // building the map.
                DirectSenderSettings.style = style
                // Any style other than DISABLED counts as enabled.
                style != DirectSenderStyle.DISABLED
            }
            FeatureFlag.ENABLE_DIRECT_SEND_WITHOUT_RECAP -> getBoolean(R.bool.direct_send_whitout_recap)
            FeatureFlag.ENABLE_CONFIGURATOR_DIMENSIONS_ORIENTATIONS -> getBoolean(R.bool.enable_configurator_dimensions_orientation)
            FeatureFlag.ENABLE_FLOOR_LAYOUT_GENERATION -> getBoolean(R.bool.enable_configurator_floor_layout_generation)
            FeatureFlag.ENABLE_PROJECT_SAVING_PROMPT_SINGLE_PRODUCT -> getBoolean(R.bool.enable_project_saving_prompt_single_product)
            // Transparent output needs both the screenshot generation resource and the stored
            // SCREENSHOTATOR_OUTPUT_TRANSPARENT setting.
            FeatureFlag.SCREENSHOT_GENERATOR_TRANSPARENT_SCREENSHOTS -> getBoolean(R.bool.use_screenshot_generation) && AppSettingsStore.getBoolean(context, "SCREENSHOTATOR_OUTPUT_TRANSPARENT")
            FeatureFlag.ENABLE_FURNITURE_ADJUSTMENT -> getBoolean(R.bool.enable_furniture_adjustment)
            FeatureFlag.SCREENSHOT_GENERATOR_ENABLED -> getBoolean(R.bool.use_screenshot_generation)
            FeatureFlag.ENABLE_INTRODUCTIVE_VIDEO -> getBoolean(R.bool.video_enabled)
            FeatureFlag.ENABLE_PROJECT_SAVING_AUTOMATIC -> getBoolean(R.bool.enable_automatic_project_saving)
            FeatureFlag.ENABLE_NO_PRICE_WARNING -> getBoolean(R.bool.enable_warning_furniture_has_no_price)
            FeatureFlag.ENABLE_POIC_AT_STARTUP -> getBoolean(R.bool.enable_poic_at_startup)
            // Both checks must pass: some screen is still unseen, and so is the configurator
            // screen.
            FeatureFlag.NEEDS_3D_TUTORIAL -> ScreenSettings.isAnyScreenUnseen(context) && ScreenSettings.isScreenUnseen(
                context,
                "CONFIGURATOR_SCREEN_ID"
            )
            // Constant true.
            FeatureFlag.NEEDS_VUFORIA_DATA -> true
            FeatureFlag.ENABLE_LAST_FURNITURE_DELETION -> getBoolean(R.bool.enable_configurator_last_furniture_deletion)
            FeatureFlag.ENABLE_MAGNETISM -> getBoolean(R.bool.enable_magnetism)
            FeatureFlag.ENABLE_METRICS_DISPLAY -> getBoolean(R.bool.enable_metrics_display)
            FeatureFlag.ENABLE_MULTI_SELECTION -> getBoolean(R.bool.configurator_button_multiselection)
            FeatureFlag.ENABLE_SCENE_SCALE -> getBoolean(R.bool.enable_scene_scale)
            FeatureFlag.ENABLE_CONFIGURATOR_NAVIGATION -> getBoolean(R.bool.configurator_menu_navigation)
            FeatureFlag.DISABLE_POI_MOBILITY -> getBoolean(R.bool.disable_poi_mobility)
            FeatureFlag.IS_PUBLIC_APP -> getBoolean(R.bool.is_public_app)
            // Inverted: true unless the disable_i3db resource is set.
            FeatureFlag.IS_I3DB_ENABLED -> !getBoolean(R.bool.disable_i3db)
            FeatureFlag.ENABLE_POIC_BUTTON -> getBoolean(R.bool.configurator_button_poic)
            FeatureFlag.ENABLE_SELECTION_GRID -> getBoolean(R.bool.enable_selection_grid)
            FeatureFlag.ENABLE_SHADE_CHANGE_ON_MULTISELECTION -> getBoolean(R.bool.enable_shade_change_on_multiselection)
            FeatureFlag.ENABLE_SHADE_SPRINGBOARD -> getBoolean(R.bool.enable_shade_chooser_springboard)
            FeatureFlag.ENABLE_PROJECT_SIMPLIFIED_CREATION -> getBoolean(R.bool.enable_project_simplified_creation)
            // Comes only from the stored STORE_MODE setting; no resource can turn it on.
            FeatureFlag.ENABLE_STORE_MODE -> AppSettingsStore.getBoolean(context, "STORE_MODE")
            FeatureFlag.ENABLE_THEME_BUTTON -> getBoolean(R.bool.configurator_button_themes)
            FeatureFlag.DISPLAY_ACCESSORIES_IN_RECAP -> getBoolean(R.bool.display_accessories_in_recap)
            FeatureFlag.DISPLAY_ACCESSORIES_BEFORE_SHADES_IN_RECAP -> getBoolean(R.bool.display_accessories_before_shades_in_recap)
            FeatureFlag.DISPLAY_ACCESSORY_CATEGORIES_IN_CHOOSERS -> getBoolean(R.bool.display_accessory_categories_in_choosers)
            FeatureFlag.DISPLAY_NON_CONFIGURABLE_ACCESSORIES_IN_RECAP -> getBoolean(R.bool.display_non_configurable_accessories_in_recap)
            FeatureFlag.DISPLAY_NON_CONFIGURABLE_SHADES_IN_RECAP -> getBoolean(R.bool.display_non_configurable_shades_in_recap)
            FeatureFlag.DISPLAY_SHADE_CATEGORIES_IN_CHOOSERS -> getBoolean(R.bool.display_shade_categories_in_choosers)
            FeatureFlag.DISPLAY_SHADE_FAMILY_IN_CHOOSERS -> getBoolean(R.bool.display_shade_family_in_choosers)
            FeatureFlag.DISPLAY_SHADE_REF_IN_CHOOSERS -> getBoolean(R.bool.display_shade_reference_in_choosers)
            FeatureFlag.ENABLE_CONFIGURATOR_VIDEOS -> getBoolean(R.bool.configurator_button_videos)
            FeatureFlag.ENTER_CONFIG_WITH_LONG_PRESS -> getBoolean(R.bool.enter_config_with_long_press)
            FeatureFlag.DISPLAY_CONFIGURATOR_CHOOSERS_IN_FULLSCREEN -> getBoolean(R.bool.enable_part_chooser_fullscreen)
            FeatureFlag.ENABLE_THEME_SEARCH -> getBoolean(R.bool.enable_theme_chooser_search)
            // The inverted hide_ resources here and below turn "hide" resources into "enabled"
            // flags, so true in the resource means false here.
            FeatureFlag.ARE_ACCESSORY_SECTIONS_ENABLED -> !getBoolean(R.bool.hide_accessory_sections)
            FeatureFlag.ENABLE_SYSTEMATIC_UPDATE_SUGGESTION -> getBoolean(R.bool.enable_systematic_update_suggestion)
            FeatureFlag.ARE_DATASHEET_WEB_LINKS_ENABLED -> !getBoolean(R.bool.hide_datasheet_web_links)
            FeatureFlag.HIDE_EMPTY_CATEGORIES -> getBoolean(R.bool.hide_empty_categories)
            FeatureFlag.SORT_RECAP_ACCESSORIES_LEFT_TO_RIGHT -> getBoolean(R.bool.sort_recap_accessories_left_to_right)
            FeatureFlag.HIDE_PARTS_TARGETS -> getBoolean(R.bool.hide_parts_targets)
            FeatureFlag.ARE_PRICES_ENABLED -> !getBoolean(R.bool.hide_prices)
            FeatureFlag.HIDE_PRICE_DETAILS -> getBoolean(R.bool.hide_price_details)
            FeatureFlag.LINK_SHADE_PRICE_TO_FURNITURE_OPTION -> getBoolean(R.bool.link_shade_price_to_furniture_option)
            FeatureFlag.IGNORE_NON_OVERRIDABLE_ZONE_FOR_PRICE -> getBoolean(R.bool.ignore_non_overridable_zone_for_price)
            // A device counts as a smartphone whenever the is_tablet resource is false.
            FeatureFlag.IS_A_SMARTPHONE -> !getBoolean(R.bool.is_tablet)
            FeatureFlag.APPLY_EVERYWHERE_SHADE_TOGGLE_DEFAULT_STATE -> getBoolean(R.bool.apply_everywhere_shade_toggle_default_state)
            // Constants: this implementation never reports iOS or debug download.
            FeatureFlag.IS_IOS -> false
            FeatureFlag.ENABLE_DEBUG_DOWNLOAD -> false
            // True when either the use_cached_json or the is_public_app resource is set.
            FeatureFlag.ENABLE_CACHED_JSON -> {
                TalrerelApplication.isDebugBuild()
                getBoolean(R.bool.use_cached_json) || getBoolean(R.bool.is_public_app)
            }
        }
    }

    /**
     * The map holds the resource ids for app rating and store feedback; the fallback passed to c0
     * is null, which is why the result type is nullable.
     */
    override fun getSelectionState(): UserEngagementType? {
        val udid = LinkedHashMap<Int, UserEngagementType>()
        udid[R.integer.user_engagement_app_rating] =
            UserEngagementType.APP_RATING
        udid[R.integer.user_engagement_store_feedback] =
            UserEngagementType.STORE_FEEDBACK
        return com.bumptech.glide.e.c0<UserEngagementType?>(
            context,
            R.integer.user_engagement_value,
            udid,
            null
        )
    }

    /**
     * Exhaustive when over SceneMode: each mode has its own color resource, and the color is
     * returned as a Vector4.
     */
    override fun getPointOfInterestView(preference: SceneMode): Vector4 {
        @ColorInt val color = ActivityExtras.getColor(
            context, when (preference) {
                SceneMode.SELECTION_MAIN -> R.color.selection_color_primary
                SceneMode.SELECTION_SECONDARY -> R.color.selection_color_secondary
                SceneMode.POIC_ADD_BACK -> R.color.poic_add_back_color
                SceneMode.POIC_ADD_FRONT -> R.color.poic_add_front_color
                SceneMode.POIC_MODULAR_ADD_BACK -> R.color.poic_modular_add_back_color
                SceneMode.POIC_MODULAR_ADD_FRONT -> R.color.poic_modular_add_front_color
                SceneMode.POIC_SHADE_BACK -> R.color.poic_shade_back_color
                SceneMode.POIC_SHADE_FRONT -> R.color.poic_shade_front_color
                SceneMode.POIC_CONFIG_BACK -> R.color.poic_config_back_color
                SceneMode.POIC_CONFIG_FRONT -> R.color.poic_config_front_color
                SceneMode.POIC_SELECT_BACK -> R.color.poic_select_back_color
                SceneMode.POIC_SELECT_FRONT -> R.color.poic_select_front_color
                SceneMode.POIC_MODULAR_SELECT_BACK -> R.color.poic_modular_select_back_color
                SceneMode.POIC_MODULAR_SELECT_FRONT -> R.color.poic_modular_select_front_color
                // Point clouds use the activated control color instead of a dedicated poic color.
                SceneMode.POINT_CLOUD -> R.color.color_control_activated
            }
        )

        // Each 0–255 channel is divided by 255 into the 0..1 range in red, green, blue, alpha
        // order; 0x80FF0000 gives (1, 0, 0, about 0.502).
        return Vector4(
            Color.red(color) / 255f,
            Color.green(color) / 255f,
            Color.blue(color) / 255f,
            Color.alpha(color) / 255f
        )
    }

    /**
     * Resolves the two given integer resources into one DisplayConfiguration. getMainController
     * passes the modular pair and getSecondaryController the plain pair; the key maps below are
     * the same for both.
     */
    fun getPoiAndToolbarDisplay(@IntegerRes poiMode: Int, @IntegerRes toolboxMode: Int): DisplayConfiguration {
        // Four POI display keys, with ALL_POI as the fallback passed to c0.
        val poicDisplay = LinkedHashMap<Int, PoiDisplayMode>()
        poicDisplay[R.integer.configuration_display_add_and_shade_poi] =
            PoiDisplayMode.ADD_AND_SHADE_POI
        poicDisplay[R.integer.configuration_display_add_poi] =
            PoiDisplayMode.ONLY_ADD_POI
        poicDisplay[R.integer.configuration_display_full_poi] =
            PoiDisplayMode.ALL_POI
        poicDisplay[R.integer.configuration_display_no_poi] =
            PoiDisplayMode.NO_UI

        // Five toolbar keys, with NO_TOOLBAR as the fallback passed to c0.
        val toolboxDisplay = LinkedHashMap<Int, ToolbarDisplayMode>()
        toolboxDisplay[R.integer.configuration_toolbar_display_circle_arc] =
            ToolbarDisplayMode.CIRCLE_ARC
        toolboxDisplay[R.integer.configuration_toolbar_display_horizontal] =
            ToolbarDisplayMode.HORIZONTAL
        toolboxDisplay[R.integer.configuration_toolbar_display_only_delete] =
            ToolbarDisplayMode.ONLY_DELETE
        toolboxDisplay[R.integer.configuration_toolbar_display_vertical] =
            ToolbarDisplayMode.VERTICAL
        toolboxDisplay[R.integer.configuration_toolbar_display_none] =
            ToolbarDisplayMode.NO_TOOLBAR

        // The argument order is the POI mode first, then the toolbar mode.
        return DisplayConfiguration(
            com.bumptech.glide.e.c0<PoiDisplayMode>(
                context,
                poiMode,
                poicDisplay,
                PoiDisplayMode.ALL_POI
            ),
            com.bumptech.glide.e.c0<ToolbarDisplayMode>(
                context,
                toolboxMode,
                toolboxDisplay,
                ToolbarDisplayMode.NO_TOOLBAR
            )
        )
    }

    /**
     * Uses the modular variants of both display resources.
     */
    override fun getMainController(): DisplayConfiguration {
        return getPoiAndToolbarDisplay(
            R.integer.configuration_display_modular_value,
            R.integer.configuration_toolbar_display_modular_value
        )
    }

    /**
     * When CrashReporter.isModeleurApp is true the mode is always VIEWER and the stored
     * visualization mode is ignored.
     */
    override fun getRenderMode(): Mode3d {
        return if (CrashReporter.isModeleurApp(context))
            Mode3d.VIEWER
        else
            ScreenSettings.getVisualizationMode(context)
    }

    /**
     * Fifteen resource ids map to output types; MAIL is the fallback passed to c0.
     */
    override fun getSenderStyle(): ProjectOutputType {
        val senderStyles = LinkedHashMap<Int, ProjectOutputType>()
        senderStyles[R.integer.sender_style_easy_order] =
            ProjectOutputType.EASY_ORDER_QUOTE
        senderStyles[R.integer.sender_style_ecolix] =
            ProjectOutputType.ECOLIX_QUOTE
        senderStyles[R.integer.sender_style_expowin] =
            ProjectOutputType.EXPOWIN_QUOTE
        senderStyles[R.integer.sender_style_furniture_link] =
            ProjectOutputType.FURNITURE_LINK
        senderStyles[R.integer.sender_style_mail] =
            ProjectOutputType.MAIL
        senderStyles[R.integer.sender_style_mail_pdf] =
            ProjectOutputType.MAIL_WITH_PDF
        senderStyles[R.integer.sender_style_print] =
            ProjectOutputType.PRINT
        senderStyles[R.integer.sender_style_quote_form] =
            ProjectOutputType.QUOTE_FORM
        senderStyles[R.integer.sender_style_quote_form_with_pdf] =
            ProjectOutputType.QUOTE_FORM_WITH_PDF
        senderStyles[R.integer.sender_style_spi_form] =
            ProjectOutputType.SPI_FORM
        senderStyles[R.integer.sender_style_webview_js_cart] =
            ProjectOutputType.WEBVIEW_JS_CART
        senderStyles[R.integer.sender_style_webview_js_form] =
            ProjectOutputType.WEBVIEW_JS_FORM
        senderStyles[R.integer.sender_style_webview_js_form_with_photo] =
            ProjectOutputType.WEBVIEW_JS_FORM_WITH_PHOTO
        senderStyles[R.integer.sender_style_webview_url_parameters_form] =
            ProjectOutputType.WEBVIEW_URL_PARAMETERS_FORM
        senderStyles[R.integer.sender_style_win_form] =
            ProjectOutputType.WIN_FORM

        return com.bumptech.glide.e.c0(
            context,
            R.integer.sender_style_value,
            senderStyles,
            ProjectOutputType.MAIL
        )
    }

    /**
     * Uses the non-modular display resources, unlike getMainController.
     */
    override fun getSecondaryController(): DisplayConfiguration {
        return getPoiAndToolbarDisplay(R.integer.configuration_display_value, R.integer.configuration_toolbar_display_value)
    }

    /**
     * Returns false when no activity is attached, without calling JsonBuilderHelper.
     */
    override fun hasFeature(feature: String): Boolean {
        return activity?.let { JsonBuilderHelper.hasFeature(it, feature) } ?: false
    }

    override fun isOnline(): Boolean {
        // Without a controller the configurator is treated as online.
        val controller = controller ?: return true
        // A controller that is attached but not ready is an error, so callers must not query this
        // before the controller reports ready.
        if (!controller.isReady()) throw IllegalStateException("The controller is not ready")

        val actionHandler = controller.actionhandlerview
        val binding = actionHandler.uiActionSlotAltCheckbox
        // The checkbox may be absent; in that case the method falls through to true.
        val checkBox = binding.checkBox as CheckBox?

        if (checkBox != null && !checkBox.isChecked) {
            (binding.root as ViewGroup?)!!.post {
                actionHandler.showToastUnavailableOption()
            }
            return false
        }
        return true
    }

    /**
     * Only a VisualizationActivity is reset, always with true; any other BaseActivity, or none,
     * leaves this call with no effect.
     */
    override fun reset() {
        (baseActivity as? VisualizationActivity)?.reset(true)
    }

    override fun refresh() {
        // Unlike most hooks here, a missing activity is an error, not a silent no-op.
        val activity = this.activity
            ?: throw IllegalStateException("No activity currently running, cannot launch the configurator !")
        val launchAction = ConfiguratorLaunchAction(this)
        // The launch action runs only when LaunchRequirements.check returns true; otherwise this
        // method does nothing more.
        if (LaunchRequirements.check(activity, launchAction)) {
            launchAction.invoke()
        }
    }

    override fun setPreference(message: String, value: Boolean) {
        // The runnable is queued on the activity's UI thread; with no activity the preference
        // change is dropped.
        activity?.runOnUiThread(SetPreferenceRunnable(this, message, value))
    }

    override fun getCatalog(): DownloadMode {
        // Four download mode keys; ALL is the fallback passed to c0.
        val catalogs = LinkedHashMap<Int, DownloadMode>()
        catalogs[R.integer.download_mode_required_only] =
            DownloadMode.REQUIRED
        catalogs[R.integer.download_mode_required_with_minimal_data] =
            DownloadMode.REQUIRED_WITH_MINIMAL_DATA
        catalogs[R.integer.download_mode_required_with_photos] =
            DownloadMode.REQUIRED_WITH_PHOTOS
        catalogs[R.integer.download_mode_all] =
            DownloadMode.ALL

        val mode = com.bumptech.glide.e.c0<DownloadMode>(context, R.integer.download_mode, catalogs,
                DownloadMode.ALL
        )

        // Public apps accept only ALL or REQUIRED_WITH_MINIMAL_DATA: a resolved REQUIRED or
        // REQUIRED_WITH_PHOTOS becomes REQUIRED_WITH_MINIMAL_DATA, and ALL is kept.
        return if (getBoolean(R.bool.is_public_app) && mode != DownloadMode.ALL) {
            DownloadMode.REQUIRED_WITH_MINIMAL_DATA
        } else {
            mode
        }
    }

    override fun openDocument(dialogType: DialogType, dismissalStrategy: ActionTask?) {
        // Posts a ShowDialogTask for this dialog type on the controller's event bus; nothing is
        // posted without a controller.
        controller?.let { it.eventBus.onNext(ShowDialogTask(it, dialogType, dismissalStrategy)) }
    }

    override fun selectProduct(dialogType: DialogType) {
        // Posts a DismissDialogTask for the dialog type rather than opening anything.
        controller?.let { it.eventBus.onNext(DismissDialogTask(it, dialogType)) }
    }

    override fun hasController(): Boolean {
        return controller != null
    }

    override fun report(error: ErrorReport) {
        // baseActivity takes precedence. Only when it is null does the controller path run, and
        // that path drops the report if the controller is not ready; its activity must then be
        // non-null.
        baseActivity?.let { it.report(error) } ?: controller?.let {
            if (!it.isReady()) return
            it.activity!!.report(error)
        }
    }

    override fun showScreens(vararg screens: Screen) {
        // The screens are ignored while baseActivity is null.
        baseActivity?.showScreens(*screens)
    }

    /**
     * Writes into the three passed rectangles in place, in pixels, and returns nothing; with no
     * controller they are left unchanged, and the controller's activity must be non-null.
     */
    override fun setInitialCamera(leftBlock: ScreenBlock, rightBlock: ScreenBlock, cursorBlock: ScreenBlock) {
        controller?.let {
            val activity = it.activity!!
            val resources = activity.resources
            val bottomUI = resources.getBoolean(R.bool.configurator_menu_bottom_ui)

            // The screen size is taken from libGDX's current surface, not from Android display
            // metrics.
            val screenSize = Point(Gdx.graphics.width, Gdx.graphics.height)
            // Converts 80 dp to pixels, truncated by toInt; at density 2.0 this gives 160.
            val px80 = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                80f,
                activity.resources.displayMetrics
            ).toInt()
            val px12 = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                activity.resources.displayMetrics
            ).toInt()
            // The widest of the three chooser grids decides whether the multiple-column width is
            // used.
            val maxColumns = Math.max(
                resources.getInteger(R.integer.part_chooser_accessories_recyclers_columns),
                Math.max(
                    resources.getInteger(R.integer.part_chooser_shades_recyclers_columns),
                    resources.getInteger(R.integer.part_chooser_themes_recyclers_columns)
                )
            )
            // 1.2 times the chooser's extent: its height with the bottom UI, otherwise the
            // multi-column or single width; a 300 px chooser width gives 360.
            val dorraRenScreenRatio = 1.2f * if (bottomUI) {
                resources.getDimensionPixelOffset(R.dimen.part_chooser_height)
            } else if (maxColumns > 1) {
                resources.getDimensionPixelOffset(R.dimen.part_chooser_multiple_columns_width)
            } else {
                resources.getDimensionPixelOffset(R.dimen.part_chooser_width)
            }
            // The photo button area is its dimension plus a 12 dp margin.
            val photoButtonSize = px12 + resources.getDimensionPixelOffset(R.dimen.popup_detail_photo_size)

            // The top bar height grows by the recap banner height when that banner is enabled.
            var topScreenHeight = resources.getDimensionPixelOffset(R.dimen.visualization_top_bar_height).toFloat()
            if (resources.getBoolean(R.bool.enable_configurator_top_recap_banner)) {
                topScreenHeight += resources.getDimensionPixelOffset(R.dimen.visualization_top_bar_recap_banner_height)
            }

            // With the bottom UI all blocks span the full width, and each height is what remains
            // after its y offset and the top bars, never below 0; height 2000, top 200 and px80
            // 160 give a left block height of 1640.
            if (bottomUI) {
                leftBlock.x = 0.0f
                leftBlock.width = screenSize.x.toFloat()
                leftBlock.y = px80.toFloat()
                leftBlock.height = max(0f, screenSize.y - topScreenHeight - leftBlock.y)

                rightBlock.x = 0.0f
                rightBlock.width = screenSize.x.toFloat()
                // The right block starts past the scaled chooser extent.
                rightBlock.y = dorraRenScreenRatio
                rightBlock.height = max(0f, screenSize.y - topScreenHeight - rightBlock.y)

                cursorBlock.x = leftBlock.x
                cursorBlock.width = leftBlock.width
                // The cursor offset is capped at the screen height.
                cursorBlock.y = min(screenSize.y.toFloat(), photoButtonSize.toFloat())
                cursorBlock.height = max(0f, screenSize.y - topScreenHeight - photoButtonSize)
            } else {
                // With a side layout the left block is inset 80 dp on both sides; width 1080 with
                // px80 160 gives x 160 and width 760.
                leftBlock.x = min(screenSize.x.toFloat(), px80.toFloat())
                leftBlock.width = max(0.0f, screenSize.x.toFloat() - px80.toFloat() * 2)
                leftBlock.y = 0.0f
                leftBlock.height = max(0f, screenSize.y - topScreenHeight)

                rightBlock.x = 0.0f
                // The right block's width is what remains after the scaled chooser width, never
                // below 0.
                rightBlock.width = max(0.0f, screenSize.x - dorraRenScreenRatio)
                rightBlock.y = 0.0f
                rightBlock.height = max(0f, screenSize.y - topScreenHeight)

                cursorBlock.x = leftBlock.x
                cursorBlock.width = leftBlock.width
                cursorBlock.y = min(screenSize.y.toFloat(), photoButtonSize.toFloat())
                cursorBlock.height = max(0f, screenSize.y - topScreenHeight - photoButtonSize)
            }
        }
    }

    override fun getApiMode(): ApiMode {
        // Only the HOME_BY_ME key is mapped; TALREREL is the fallback passed to c0.
        val modes = LinkedHashMap<Int, ApiMode>()
        modes[R.integer.api_mode_homebyme] =
            ApiMode.HOME_BY_ME
        return com.bumptech.glide.e.c0(context, R.integer.api_mode_value, modes,
            ApiMode.TALREREL
        )
    }

    override fun createFile(pixmap: ScreenImage, subFolder: String?, fileName: String?): File {
        // In screenshot generator mode files go to the SCRIPT_RESULTS directory from
        // Model.files(); otherwise they go to a Screenshots folder under the app cache.
        var screenshotDirectory: File = if (ModelConfiguration.isScreenshotGenerator) {
            File(Model.files().directoryFor(DirectoryType.SCRIPT_RESULTS))
        } else {
            File(context.cacheDir, "Screenshots")
        }
        // A non-null subFolder is appended below that directory.
        if (subFolder != null) {
            screenshotDirectory = File(screenshotDirectory, subFolder)
        }

        // Transparency follows ModelConfiguration; the !! fails with NullPointerException if
        // saveBitmapToFile returns null.
        return CoreUtils.saveBitmapToFile(
            pixmap,
            screenshotDirectory,
            fileName,
            true,
            ModelConfiguration.isScreenshotGeneratorTransparent
        )!!
    }

    override fun createExportFile(pixmap: ScreenImage, reportDirectory: File, name: String?, needsLogs: Boolean): File {
        // Writes into the caller's directory with transparency always off; the !! fails the same
        // way on a null result.
        return CoreUtils.saveBitmapToFile(pixmap, reportDirectory, name, needsLogs, false)!!
    }

    override fun shareFile(file: File, showShareWindow: Boolean) {
        // Without an activity neither the fragment update nor the share happens.
        val activity = activity ?: return

        (activity.supportFragmentManager.findFragmentByTag("ScreenshotatorFragmentTag") as ScreenshotatorFragment?)
            .let { fragment ->
                fragment?.runAfterAttach(ScreenshotOutputState)
            }
        if (showShareWindow) {
            // The share window goes through baseActivity's result launcher; without a baseActivity
            // nothing is shared on this path.
            val launcher = baseActivity?.resultLauncher
            launcher?.launch(file)
        } else {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            // The read grant lets the receiving app open the content URI from
            // TalrerelFileProvider.
            shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            shareIntent.putExtra(Intent.EXTRA_STREAM, TalrerelFileProvider.getUri(activity, file))
            // The type is declared as application/zip whatever the file holds.
            shareIntent.type = "application/zip"
            activity.startActivity(
                Intent.createChooser(
                    shareIntent,
                    com.bumptech.glide.c_2.o(
                        activity, R.string.share)))
        }
    }

    /**
     * The companion extends ActivityTracker, and create is the only public way to build an
     * instance.
     */
    companion object : ActivityTracker() {
        fun create(context: Context): ConfiguratorPreferences = ConfiguratorPreferences(context)
    }
}
