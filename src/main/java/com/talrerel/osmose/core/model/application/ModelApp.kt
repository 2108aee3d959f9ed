package com.talrerel.osmose.core.model.application

import com.talrerel.osmose.core.model.enums.application.FormatType
import com.talrerel.osmose.core.model.enums.application.Strings
import com.talrerel.osmose.core.model.enums.catalog.MeasurementSystem
import com.talrerel.osmose.core.model.enums.prices.PriceDisplayFormat
import com.talrerel.osmose.core.model.enums.project.ProjectSorting
import com.talrerel.osmose.core.model.enums.references.ReferencesMode
import com.talrerel.osmose.core.model.objects.server.Catalog
import java.math.BigDecimal

/**
 * What the core model asks the application for: its texts, text formats and the settings that
 * the user may change per catalog.
 */
interface ModelApp {
    /** The currency to display for [catalog], after the user's settings. */
    fun correctedCurrency(catalog: Catalog): String

    /** The price coefficient of [catalog], after the user's settings. */
    fun correctedPriceCoefficient(catalog: Catalog): BigDecimal

    /** Whether the prices of [catalog] are displayed, after the user's settings. */
    fun correctedPriceDisplay(catalog: Catalog): Boolean

    /** Wraps [toFormat] in the markup of [formatType]. */
    fun formatText(formatType: FormatType, toFormat: String): String

    /** The measurement system that replaces the catalog's one, or null to keep the catalog's. */
    fun measurementSystemOverride(): MeasurementSystem?

    fun priceDisplayFormat(): PriceDisplayFormat

    fun projectSorting(): ProjectSorting

    fun referencesMode(): ReferencesMode

    fun setPriceDisplay(catalog: Catalog, display: Boolean)

    /** The application's text for [stringType], in the current language. */
    fun text(stringType: Strings): String
}
