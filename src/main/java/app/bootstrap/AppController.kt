package app.bootstrap

import com.talrerel.osmose.core.model.application.ControllerInterface
import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.configuration.ModelConfiguration
import com.talrerel.osmose.core.model.enums.application.Strings
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d
import com.talrerel.osmose.core.model.enums.furniture.AccessoryConfig
import com.talrerel.osmose.core.model.enums.furniture.ShadeConfig
import com.talrerel.osmose.core.model.interfaces.PriroZa
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.Catalog
import app.data.DataLayer
import app.data.SettingsProvider
import app.catalog2.ShadeConfigLoader
import app.catalog2.AccessoryConfigLoader
import app.configsync.KeyedJobQueue
import app.dorraren.ControllerOperation
import app.project.flow.ProjectManager
import app.project.flow.ProjectOutputType
import app.project.flow.NavigationHandle
import app.cart.export.DataCache
import app.bookmarks.BookmarkUseCase
import app.quote.QuoteRequester
import app.email.template.OrderCache
import app.analytics.AnalyticsTracker
import app.email.template.HashUtils
import app.core.CoreUtils
import priroza.OsmosePriroZa
import app.storage.TalrerelConfigurator
import app.display.ToolbarDisplayMode
import app.display.DisplayConfiguration
import app.list.RecapButtonType
import app.prefs.AppSettingsStore
import kotlinx.coroutines.CoroutineScope
import java.math.BigDecimal
import java.util.concurrent.ExecutionException

/**
 * Implements the Osmose model's [ControllerInterface] on top of the app implementation
 * and holds the app-wide controllers.
 */
class AppController(private val appImplementation: ConfiguratorView) : ControllerInterface, SettingsProvider {
    
    val dataCache: DataCache = DataCache()
    private val shadeCache: BookmarkUseCase = BookmarkUseCase()
    private val dressingCache: QuoteRequester = QuoteRequester()
    private val orderCache: OrderCache = OrderCache()
    private val scope: KeyedJobQueue = KeyedJobQueue(CoroutineScope(kotlinx.coroutines.Dispatchers.Default))

    /**
     * The queue of the background jobs that sync with the server (analytics, targets), one job a
     * key at a time.
     */
    val configSync: KeyedJobQueue
        get() = scope
    private val controllerOperation: ControllerOperation = ControllerOperation()
    /**
     * Shares the ControllerOperation that router exposes, so navigation and router go through one
     * queue.
     */
    private val navigator: ProjectManager = ProjectManager(controllerOperation)
    
    private fun getPlaceholder(): RecapButtonType? = null

    /**
     * A null dressingId returns NO_CONFIG without touching DataLayer. Otherwise the loader runs on
     * a cache miss, and its failure surfaces as IllegalArgumentException.
     */
    override fun accessoryConfigFor(pieceId: Long, dressingId: Long?): AccessoryConfig? {
        if (dressingId != null) {
            val assemblyData = DataLayer.instance!!.getAssemblyThemeData()
            return try {
                assemblyData.cache.get(dressingId, AccessoryConfigLoader(assemblyData, dressingId))
            } catch (e: ExecutionException) {
                throw IllegalArgumentException("Cannot retrieve accessory config for assembly $dressingId", e)
            }
        }
        return AccessoryConfig.NO_CONFIG
    }

    /** Shows [message] to the user (in the 2D interface with [ui2d]), through the app implementation. */
    fun setPreference(message: String, ui2d: Boolean) = appImplementation.setPreference(message, ui2d)

    /** Saves [pixmap] as [fileName] (null: a new name) in [folder], through the app implementation. */
    fun savePixmap(pixmap: textures.PixmapSource, folder: java.io.File, fileName: String?, cleanFirstLevel: Boolean): java.io.File =
        appImplementation.createExportFile(pixmap, folder, fileName, cleanFirstLevel)

    override fun isCachedJsonEnabled(): Boolean {
        return appImplementation.isFeatureEnabled(FeatureFlag.ENABLE_CACHED_JSON)
    }

    override fun isStoreModeEnabled(): Boolean {
        return appImplementation.isFeatureEnabled(FeatureFlag.ENABLE_STORE_MODE)
    }

    /**
     * For "fr-" language codes a space is put before the colon text, following French typography.
     * Both colon holders get the same value.
     */
    override fun onLanguageChanged() {
        val language = Model.instance().text(Strings.LANGUAGE_CODE)
        val prefix = if (language.startsWith("fr-")) " " else ""
        // Makes the next read of session fetch the scene again under the new language.
        cachedSession = null
        val updatedColon = "$prefix${Model.instance().text(Strings.COLON)}"
        kotlin.jvm.internal.k_2.d = updatedColon
        HashUtils.colon = updatedColon
        ModelConfiguration.setBannerCategoriesForChooser(Model.instance().text(Strings.CONFIGURATOR_BANNER_CATEGORIES_WITH_CHOOSER))
        Model.instance().clearLanguageCache()
        Model.files().clearFileCache()
    }

    /**
     * Forgets the session type read from the app implementation, so the next read of session
     * fetches it again (done before each call to the app's services).
     */
    fun resetInstance() {
        cachedSession = null
    }

    override fun defaultPriroZa(): PriroZa? {
        return OsmosePriroZa.plainCreator
    }

    override fun isCatalogAccessChooserEnabled(): Boolean {
        // True only when the configuration flag and cached JSON are both on.
        return ModelConfiguration.isCatalogAccessChooserEnabled && isCachedJsonEnabled()
    }

    override fun isPreviewModeEnabled(): Boolean {
        return false
    }

    /**
     * Requires DataLayer.instance. Loader failures are rethrown as IllegalArgumentException with
     * the dressing id.
     */
    override fun shadeConfigFor(dressingId: Long): ShadeConfig? {
        val dressingThemeData = DataLayer.instance!!.getDressingThemeData()
        return try {
            dressingThemeData.cache.get(dressingId, ShadeConfigLoader(dressingThemeData, dressingId))
        } catch (e: ExecutionException) {
            throw IllegalArgumentException("Cannot retrieve shade config for dressing $dressingId", e)
        }
    }

    override fun mainCatalog(): Catalog {
        return DataLayer.instance!!.getCatalogData().getCatalog(false)!!
    }

    override fun displaySalesCoefficient(): Boolean {
        val userInfosData = app.data.userInfosData
        // Reloads user info on every call. Missing user info counts as false.
        userInfosData.load()
        return userInfosData.userInfo?.displaySalesCoefficient ?: false
    }

    override fun isUsing3DToolbar(configuration: Configuration): Boolean {
        val displayConfiguration = CoreUtils.resolveConfigurator(configuration)
        val overrideConfiguration = com.bumptech.glide.e.d
        // A non-null override replaces the configuration resolved from the argument.
        return if (overrideConfiguration == null) displayConfiguration.toolbar != ToolbarDisplayMode.NO_TOOLBAR else overrideConfiguration.toolbar != ToolbarDisplayMode.NO_TOOLBAR
    }

    override fun onUserIdChanged(userId: String?) {
        analytics.AnalyticsTracker.tracker?.onUserIdChanged(userId)
    }

    private fun getPrice(k: ConfigParameter): BigDecimal {
        return appImplementation.getParameter(k)
    }

    private fun isFeatureEnabled(feature: FeatureFlag): Boolean {
        return appImplementation.isFeatureEnabled(feature)
    }

    /**
     * Static access to the current controller and its collaborators.
     */
    companion object ServiceLocator {
        /**
         * Must be assigned before any getter below is used; those getters throw while it is null.
         * The apply functions do nothing instead.
         */
        @JvmStatic
        var instance: AppController? = null

        /** The app controller, or null before the app has set it up. */
        @JvmStatic
        fun getInstanceOrNull(): AppController? = instance

        /** This locator, for the callers that reach it as AppController.locator. */
        @JvmField
        val locator: ServiceLocator = this

        // Cleared when the language changes, recreated on the next access to session
        private var cachedSession: ProjectOutputType? = null

        /**
         * Each supplier runs once, on first access to its lazy value.
         */
        private val defaultToolbar = lazy(DefaultToolbarSupplier)

        private val catalogSupplier = lazy(SessionSettingsSupplier)

        private val cachedSettings = lazy(SessionDefaultsSupplier)

        private val editToolbar = lazy(EditToolbarSupplier)

        /** The schedulers the app's Rx chains deliver on. */
        val schedulers: AppSchedulers
            get() = AppSchedulers

        /** Display of a configuration that forces POI usage: every POI, no toolbar. */
        @Suppress("UNCHECKED_CAST")
        fun poiConfiguration(): Lazy<DisplayConfiguration> = defaultToolbar as Lazy<DisplayConfiguration>

        /** Display of a modular configuration while the in-app modular flag is on: the secondary controller. */
        @Suppress("UNCHECKED_CAST")
        fun inAppModularConfiguration(): Lazy<DisplayConfiguration> = catalogSupplier as Lazy<DisplayConfiguration>

        /** Display of a modular configuration: add-POI marker only, delete-only toolbar. */
        @Suppress("UNCHECKED_CAST")
        fun modularConfiguration(): Lazy<DisplayConfiguration> = editToolbar as Lazy<DisplayConfiguration>

        /** Display of any other configuration: the main controller. */
        @Suppress("UNCHECKED_CAST")
        fun standardConfiguration(): Lazy<DisplayConfiguration> = cachedSettings as Lazy<DisplayConfiguration>

        /**
         * A null scene is not cached, so getScene is called again on every read until it returns
         * non-null.
         */
        val session: ProjectOutputType?
            get() = cachedSession ?: appImplementation.getScene().also {
                cachedSession = it
            }

        fun applyVuforiaAndArSettings() {
            instance?.let { controller ->
                ModelConfiguration.isVuforiaDataNeeded = controller.appImplementation.isFeatureEnabled(FeatureFlag.NEEDS_VUFORIA_DATA)
                // The cast requires the app implementation to be an TalrerelConfigurator,
                // otherwise it throws ClassCastException.
                ModelConfiguration.isARAvailable = AppSettingsStore.availableModes(
                    (controller.appImplementation as TalrerelConfigurator).appContext
                ).contains(
                    Mode3d.AR
                )
            }
        }

        fun applyScreenshotSettings() {
            instance?.let { controller ->
                ModelConfiguration.isScreenshotGenerator = controller.isFeatureEnabled(FeatureFlag.SCREENSHOT_GENERATOR_ENABLED)
                ModelConfiguration.isScreenshotGeneratorTransparent = controller.isFeatureEnabled(FeatureFlag.SCREENSHOT_GENERATOR_TRANSPARENT_SCREENSHOTS)
                // The empty-model texts are only loaded when the generator is on. Otherwise their
                // earlier values stay.
                if (ModelConfiguration.isScreenshotGenerator) {
                    ModelConfiguration.screenshotatorEmptyG3dj = Model.instance().text(Strings.SCREENSHOTATOR_EMPTY_G3DJ)
                    ModelConfiguration.screenshotatorEmptyI3db = Model.instance().text(Strings.SCREENSHOTATOR_EMPTY_I3DB)
                }
            }
        }

        @JvmStatic
        val router: ControllerOperation
            @JvmName("router") get() = instance!!.controllerOperation

        val appImplementation: ConfiguratorView
            @JvmName("appImplementation") get() = instance!!.appImplementation

        val bookmarkUseCase: BookmarkUseCase
            get() = instance!!.shadeCache

        val navigator: ProjectManager
            @JvmName("navigator") get() = instance!!.navigator

        val quoteRequester: QuoteRequester
            get() = instance!!.dressingCache

        @JvmStatic
        val orderCache: OrderCache
            @JvmName("orderCache") get() = instance!!.orderCache

        // Getter-style accessors, for the callers that call the getters by name.
        @JvmStatic
        fun getRouter(): ControllerOperation = router

        /**
         * The controller of the configurator (the router), as the screenshotator's actions name it.
         */
        @JvmStatic
        fun configurator(): ControllerOperation = router

        /** The configurator's main controller (see [router]). */
        @JvmStatic
        fun controller(): ControllerOperation = router

        /** The app's settings, read by feature flag (see [ConfiguratorView.getBoolean]). */
        @JvmStatic
        fun settings(): ConfiguratorView = appImplementation

        /** The configurator's core around [router], as the chooser controllers reach it. */
        @JvmStatic
        fun core(): Any = dorraren.ConfiguratorCoreImpl(router)

        @JvmStatic
        fun getAppImplementation(): ConfiguratorView = appImplementation

        /** The app implementation, as the configurator's actions name it. */
        @JvmStatic
        fun getApp(): ConfiguratorView = appImplementation

        @JvmStatic
        fun getNavigator(): ProjectManager = navigator

        @JvmStatic
        fun getOrderCache(): OrderCache = orderCache

        /** The mail writer, as the recap screen groups its configurations by project with it. */
        @JvmStatic
        fun getRecapProvider(): OrderCache = orderCache

        @JvmStatic
        fun getShadeCache(): BookmarkUseCase = bookmarkUseCase

        @JvmStatic
        fun getDressingCache(): QuoteRequester = quoteRequester

        /** The router, for the callers that reach it under these names and cast it to what they use. */
        @JvmStatic
        fun get(): ControllerOperation = router

        @JvmStatic
        fun instance(): ControllerOperation = router

        /** The app implementation, as the reporter of the errors. */
        @JvmStatic
        fun current(): ConfiguratorView = appImplementation

        @JvmStatic
        fun getErrorReporter(): app.debug.report.ErrorReporter = appImplementation

        /** The output type of the current session; getScene never gives null. */
        @JvmStatic
        fun currentOutputType(): ProjectOutputType = session!!

        @JvmStatic
        fun projectType(): ProjectOutputType = session!!

        @JvmStatic
        fun ensureSession(): ProjectOutputType = session!!
    }
}
