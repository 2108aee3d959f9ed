package com.talrerel.osmose.core.model.application

import com.talrerel.osmose.core.model.enums.application.FormatType
import com.talrerel.osmose.core.model.enums.application.Strings
import com.talrerel.osmose.core.model.enums.catalog.MeasurementSystem
import com.talrerel.osmose.core.model.enums.prices.PriceDisplayFormat
import com.talrerel.osmose.core.model.objects.server.Catalog
import java.math.BigDecimal
import java.util.EnumMap

/**
 * Entry point of the core model into the application: its texts and settings ([ModelApp]), its
 * files ([FileApp]) and its controller ([ControllerInterface]). [init] must run before any other
 * call.
 */
class Model private constructor(
    private val app: ModelApp,
    private val fileApp: FileApp,
    private val controllerInterface: ControllerInterface,
) {
    /** Texts already looked up, for the current language. */
    private val textCache: MutableMap<Strings, String> = EnumMap(Strings::class.java)

    /** The price display format, read from the application once. */
    private var priceDisplayFormat: PriceDisplayFormat? = null

    /** Whether the prices of a catalog are displayed, by catalog id, read once per catalog. */
    private val priceDisplays: MutableMap<Long, Boolean> = HashMap()

    /** The application's text for [stringType], looked up on every call. */
    fun text(stringType: Strings): String = app.text(stringType)

    /** The application's text for [stringType], looked up once per language. */
    fun cachedText(stringType: Strings): String =
        synchronized(textCache) {
            textCache.getOrPut(stringType) { app.text(stringType) }
        }

    /** The text with its first letter in upper case, followed by the colon text. */
    fun capitalizedWithColon(stringType: Strings): String =
        text(stringType).replaceFirstChar { it.titlecase() } + cachedText(Strings.COLON)

    /** [capitalizedWithColon] in the markup of [formatType]. */
    fun capitalizedWithColonAndFormat(stringType: Strings, formatType: FormatType): String =
        app.formatText(formatType, capitalizedWithColon(stringType))

    fun correctedPriceCoefficient(catalog: Catalog): BigDecimal = app.correctedPriceCoefficient(catalog)

    /** Whether the prices of [catalog] are displayed, after the user's settings. */
    fun correctedPriceDisplay(catalog: Catalog): Boolean =
        synchronized(priceDisplays) {
            priceDisplays.getOrPut(catalog.id()) { app.correctedPriceDisplay(catalog) }
        }

    /** Displays the prices of [catalog] or not, as the user chose (see [correctedPriceDisplay]). */
    fun setPriceDisplay(catalog: Catalog, display: Boolean) {
        app.setPriceDisplay(catalog, display)
        synchronized(priceDisplays) { priceDisplays.remove(catalog.id()) }
    }

    /** The measurement system that replaces the catalogs' ones, or null to keep them. */
    fun measurementSystemOverride(): MeasurementSystem? = app.measurementSystemOverride()

    /** The currency the prices of [catalog] are displayed in. */
    fun correctedCurrency(catalog: Catalog): String = app.correctedCurrency(catalog)

    /** The sorting of the project list chosen in the application's settings. */
    fun projectSorting(): com.talrerel.osmose.core.model.enums.project.ProjectSorting = app.projectSorting()

    fun priceDisplayFormat(): PriceDisplayFormat =
        priceDisplayFormat ?: app.priceDisplayFormat().also { priceDisplayFormat = it }

    /** Forgets the texts looked up so far, after a language change. */
    fun clearLanguageCache() {
        synchronized(textCache) { textCache.clear() }
    }

    /** Forgets everything read from the application so far, after a change of its settings. */
    fun clearCache() {
        clearLanguageCache()
        priceDisplayFormat = null
        synchronized(priceDisplays) { priceDisplays.clear() }
    }

    companion object {
        @Volatile
        private var model: Model? = null

        /** Sets up the model with the application's implementations; a later call replaces them. */
        @JvmStatic
        fun init(app: ModelApp, files: FileApp, controller: ControllerInterface) {
            model = Model(app, files, controller)
        }

        @JvmStatic
        fun instance(): Model = model ?: throw IllegalStateException("Model is not initialized")

        @JvmStatic
        fun files(): FileApp = instance().fileApp

        @JvmStatic
        fun controller(): ControllerInterface = instance().controllerInterface
    }
}
