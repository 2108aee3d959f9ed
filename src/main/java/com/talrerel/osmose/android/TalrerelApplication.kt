package com.talrerel.osmose.android

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import analytics.AnalyticsTracker
import app.activity.ConfiguratorPreferences
import app.activity.ResourceStrings
import app.api2.ServiceProvider
import app.prefs.AppSettingsStore
import app.bootstrap.AppController
import app.bootstrap.ConfigParameter
import app.bootstrap.FeatureFlag
import app.data.DataLayer
import app.startup.CrashReporter
import app.storage.AppFileCache
import app.storage.ServiceFactory
import cache.CatalogCacheDatabase
import cache.LocalDatabase
import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.enums.application.Strings
import com.talrerel.osmose.core.model.configuration.ModelConfiguration
import common.CachedSession
import priroza.OsmosePriroZa
import session.SessionHolder
import storage.ClientHolder
import storage.StorageHolder

/**
 * The application: sets up, once per process, what every screen and service of the app relies on
 * (the controller behind ServiceLocator, the core model, the configurators' error handler,
 * analytics and crash reporting).
 */
class TalrerelApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        com.bumptech.glide.d_2.c = applicationContext
        initialize()
    }

    companion object {
        /** The application context, set in onCreate. Null only before the application is created. */
        @Volatile
        private var appContext: Context? = null

        /** Whether initialize has run in this process. */
        @Volatile
        private var initialized = false

        /** Set when the launcher has opened the app's first screen in this process. */
        @Volatile
        private var appStarted = false

        /** Copy of the stored crash reporting choice, refreshed by CrashReporter.initCrashReporting. */
        @Volatile
        private var crashReportingEnabled = false

        /** Whether the one-time Crashlytics setup of CrashReporter has run. */
        @Volatile
        private var crashlyticsInitialized = false

        /** The id of the application package, sent to the server with each version and event call. */
        private var applicationId: String? = null

        /** The application context. Throws when the application has not been created yet. */
        @JvmStatic
        val context: Context
            get() = appContext ?: throw IllegalStateException("TalrerelApplication is not created yet")

        /**
         * Builds the app's singletons: the controller of ServiceLocator on the app's configurator,
         * the core model with the app's texts and files, and the error handler of the shared
         * configuration creators. Only the first call does the work.
         */
        @JvmStatic
        @Synchronized
        fun initialize() {
            if (initialized) return
            val context = context
            applicationId = context.packageName
            AppSettingsStore.init(context)
            // The storage of the app: its catalogue cache and its local database.
            ClientHolder.init(ServiceFactory(context))
            StorageHolder.init()
            CatalogCacheDatabase.open(context)
            LocalDatabase.open(context)

            val configurator = ConfiguratorPreferences.getInstance(context)
            val controller = AppController(configurator)
            AppController.instance = controller
            // The data layer reads the catalogue cache, and runs its project jobs on the local database.
            DataLayer.instance = DataLayer(object : export.ExportFormat {
                override fun getCacheManager() = StorageHolder.currentDatabase
                override fun getReader() = object : export.ExportReader {
                    override fun execute(job: Function0<*>) = StorageHolder.current().execute(job)
                    override fun getDatabaseService() = StorageHolder.current().databaseService
                    override fun getCacheDatabase() = StorageHolder.currentDatabase
                }
            }, controller)
            Model.init(ResourceStrings(context), AppFileCache(context), controller)
            // The endpoints' settings and sync order for the api mode (ApiConfigStore fills them only here).
            api.cache.ApiEndpointRegistry.registry.resetEndpoints()
            OsmosePriroZa.errorHandler = { throwable -> configurator.showError(false, throwable) }
            val session = CachedSession(context)
            SessionHolder.session = session
            ServiceProvider.cache = session
            AppController.applyVuforiaAndArSettings()
            AppController.applyScreenshotSettings()
            // The app's flags and parameters that the model reads about its cache and its
            // catalogue accesses.
            ModelConfiguration.isCatalogAccessChooserEnabled = configurator.isFeatureEnabled(FeatureFlag.ENABLE_CATALOG_ACCESS_CHOOSER)
            ModelConfiguration.isSystematicUpdateSuggestionEnabled = configurator.isFeatureEnabled(FeatureFlag.ENABLE_SYSTEMATIC_UPDATE_SUGGESTION)
            ModelConfiguration.daysBeforeOutdatedCache = configurator.getParameter(ConfigParameter.DAYS_BEFORE_OUTDATED_CACHE).toInt()
            ModelConfiguration.daysBeforeRefreshSuggestion = configurator.getParameter(ConfigParameter.DAYS_BEFORE_REFRESH_SUGGESTION).toInt()
            // The prices switch that the settings' prices and coefficients rows need (with a pro version).
            ModelConfiguration.arePricesEnabled = configurator.isFeatureEnabled(FeatureFlag.ARE_PRICES_ENABLED)
            // The configurator's multi-selection button (album mode) switch.
            ModelConfiguration.isMultiSelectionEnabled = configurator.isFeatureEnabled(FeatureFlag.ENABLE_MULTI_SELECTION)
            // Whether the shades and accessories choosers open on several selected furnitures.
            ModelConfiguration.isShadeChangeOnMultiselectionEnabled = configurator.isFeatureEnabled(FeatureFlag.ENABLE_SHADE_CHANGE_ON_MULTISELECTION)
            ModelConfiguration.isAccessoryChangeOnMultiselectionEnabled = configurator.isFeatureEnabled(FeatureFlag.ENABLE_ACCESSORY_CHANGE_ON_MULTISELECTION)
            // The direct send of the recap's send buttons (the app's direct sender style).
            ModelConfiguration.isDirectSendEnabled = configurator.isFeatureEnabled(FeatureFlag.ENABLE_DIRECT_SEND)
            // The shade chooser's apply-everywhere switch.
            ModelConfiguration.isApplyEverywhereShadeToggleEnabled = configurator.isFeatureEnabled(FeatureFlag.ENABLE_APPLY_EVERYWHERE_SHADE_TOGGLE)
            // The configurator's themes button, next/previous, bookmarks button and top recap banner.
            ModelConfiguration.isThemeButtonEnabled = configurator.isFeatureEnabled(FeatureFlag.ENABLE_THEME_BUTTON)
            ModelConfiguration.isConfiguratorNavigationEnabled = configurator.isFeatureEnabled(FeatureFlag.ENABLE_CONFIGURATOR_NAVIGATION)
            ModelConfiguration.isConfiguratorBookmarksEnabled = configurator.isFeatureEnabled(FeatureFlag.ENABLE_CONFIGURATOR_BOOKMARKS)
            ModelConfiguration.isConfiguratorBannerRecapEnabled = configurator.isFeatureEnabled(FeatureFlag.ENABLE_CONFIGURATOR_BANNER_RECAP)
            // The shade categories the themes chooser offers (the language change sets them again).
            ModelConfiguration.setBannerCategoriesForChooser(Model.instance().text(Strings.CONFIGURATOR_BANNER_CATEGORIES_WITH_CHOOSER))
            // The welcome video (the version's video_url).
            ModelConfiguration.isIntroductiveVideoEnabled = configurator.isFeatureEnabled(FeatureFlag.ENABLE_INTRODUCTIVE_VIDEO)

            reinitTracker(context)
            CrashReporter.initCrashReporting(context)
            initialized = true
        }

        /** Runs initialize when a caller that may run before any activity needs the singletons. */
        @JvmStatic
        fun ensureInitialized() {
            if (!initialized) initialize()
        }

        /** Same as ensureInitialized, before reading value. */
        @JvmStatic
        fun prepare() {
            ensureInitialized()
        }

        /** The application id (the package of the app). */
        @JvmStatic
        fun value(): String? = applicationId

        @JvmStatic
        fun getApplicationId(): String? = applicationId

        /**
         * Called when the foreground activity changes: the controller's model may have to answer for
         * a new screen, so the texts and settings read so far are dropped.
         */
        @JvmStatic
        fun onActivityChanged() {
            if (initialized) {
                Model.instance().clearCache()
            }
        }

        @JvmStatic
        fun initCrashReporting(context: Context) {
            CrashReporter.initCrashReporting(context)
        }

        /** Creates the analytics tracker if needed and applies the stored analytics choice to it. */
        @JvmStatic
        fun reinitTracker(context: Context) {
            val applicationContext = context.applicationContext
            AnalyticsTracker.getInstance(applicationContext)
            AnalyticsTracker.setAnalyticsEnabled(applicationContext)
        }

        @JvmStatic
        fun markAppStarted() {
            appStarted = true
        }

        /** Whether the launcher has already opened the app in this process. */
        @JvmStatic
        fun isAppStarted(): Boolean = appStarted

        @JvmStatic
        fun isModeleurApp(context: Context): Boolean = CrashReporter.isModeleurApp(context)

        @JvmStatic
        fun isCrashReportingEnabled(): Boolean = crashReportingEnabled

        @JvmStatic
        fun setCrashReportingEnabled(enabled: Boolean) {
            crashReportingEnabled = enabled
        }

        @JvmStatic
        fun isCrashlyticsInitialized(): Boolean = crashlyticsInitialized

        @JvmStatic
        fun setCrashlyticsInitialized(value: Boolean) {
            crashlyticsInitialized = value
        }

        /** Crashlytics takes logs and exceptions once it is set up and the user allowed it. */
        @JvmStatic
        fun isCrashlyticsEnabled(): Boolean = crashlyticsInitialized && crashReportingEnabled

        /** Whether this is a debuggable build of the app. */
        @JvmStatic
        fun isDebugBuild(): Boolean =
            appContext?.let { (it.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0 } ?: false
    }
}
