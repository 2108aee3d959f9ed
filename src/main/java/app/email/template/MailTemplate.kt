package app.email.template

import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.enums.application.Strings
import com.talrerel.osmose.core.model.enums.cart.SenderFormField
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.LocalTag
import com.talrerel.osmose.core.model.objects.runtime.price.ConfigurationPrices
import com.talrerel.osmose.core.model.objects.runtime.views.project.ProjectRecapView
import com.talrerel.osmose.core.model.utils.parts.FloorLayout
import com.bumptech.glide.d_2
import app.util.CategoryQuery
import app.html.EmailHtml
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date

/** Replaces sender email placeholders with input data and formats it. */
internal fun fillSenderPlaceholders(
    input: Strings,
    generationInfo: MailOptions,
    projects: Collection<ProjectRecapView>
): String {
    var text = Model.instance().text(input)
    val isHtmlMail = generationInfo.style.isHtml
    // Without a sender form, the name is the customer that the project was saved with; with no
    // customer, the greeting names no one; a sentence of the form's phone or address is left out.
    // The date is filled in every case.
    if (generationInfo.senderFormResult == null) {
        text = withoutSentencesOf(text, kPlaceholderPhone, kPlaceholderAddress)
        val customer = projects.firstOrNull()?.project()?.tagsOfCategory(LocalTag.ProjectTagCategory.CUSTOMER_NAME)
            ?.firstOrNull()?.name()?.takeIf(String::isNotBlank)
        text = if (customer != null) text.replace(kPlaceholderName, customer.escapedForMail(isHtmlMail), ignoreCase = false)
        else text.replace(" $kPlaceholderName", "", ignoreCase = false).replace(kPlaceholderName, "", ignoreCase = false)
    }
    generationInfo.senderFormResult?.let { senderFormResult ->
        // A field left blank gives no value: the sentence of a blank phone or address is left out.
        val valueOf = { field: SenderFormField -> senderFormResult.stringValueOf(field)?.takeIf(String::isNotBlank) }
        // Place phone from input data:
        valueOf(SenderFormField.PHONE)?.also {
            text = text.replace(kPlaceholderPhone, it.escapedForMail(isHtmlMail), ignoreCase = false)
        } ?: run { text = withoutSentencesOf(text, kPlaceholderPhone) }
        // Place name from input data:
        buildString(16) {
            senderFormResult.stringValueOf(SenderFormField.FIRST_NAME)?.also { append(it.escapedForMail(isHtmlMail)) }
            senderFormResult.stringValueOf(SenderFormField.LAST_NAME)?.also {
                // A space is added only between two present parts.
                if (isNotEmpty()) append(" ")
                append(it.escapedForMail(isHtmlMail))
            }
        }.takeIf(String::isNotEmpty)?.also {
            // Each part is escaped before joining, so the joined name is not escaped again. When
            // both name fields are absent, the placeholder stays.
            text = text.replace(kPlaceholderName, it, ignoreCase = false)
        }
        buildString(16) {
            // Place address from input data:
            valueOf(SenderFormField.STREET)?.also {
                append(it.escapedForMail(isHtmlMail))
                // The break follows the street even when zip code and city are absent. It is added
                // as markup after escaping.
                EmailHtml.appendLineBreak(this, isHtmlMail)
            }
            valueOf(SenderFormField.ZIPCODE)?.also { append(it.escapedForMail(isHtmlMail)) }
            valueOf(SenderFormField.CITY)?.also {
                if (isNotEmpty()) append(" ")
                append(it.escapedForMail(isHtmlMail))
            }
        }.takeIf(String::isNotEmpty)?.also {
            text = text.replace(kPlaceholderAddress, it, ignoreCase = false)
        } ?: run { text = withoutSentencesOf(text, kPlaceholderAddress) }
        // Place store name from input data:
        senderFormResult.stringValueOf(SenderFormField.STORE_NAME)?.also{
            text = text.replace(kPlaceholderStoreName, it.escapedForMail(isHtmlMail), ignoreCase = false)
        }
        // Place manager store name from input data:
        senderFormResult.stringValueOf(SenderFormField.STORE_MANAGER_NAME)?.also{
            text = text.replace(kPlaceholderManagerStoreName, it.escapedForMail(isHtmlMail), ignoreCase = false)
        }
        senderFormResult.numericValueOf(SenderFormField.ROOM_SURFACE)?.also { rawSurface ->
            // Place room surface from input data:
            val surface = formatSurface(rawSurface)
            text = text.replace(kPlaceholderRoomSurface, "${surface}m²", ignoreCase = false)
            // Place floor tiles count based on configuration and room surface:
            if (text.contains(kPlaceholderFloorTilesCount, ignoreCase = false)) {
                text = text.replace(
                    kPlaceholderFloorTilesCount,
                    floorTilesCountFor(projects.firstOrNull()?.configuration, rawSurface) ?: "0",
                    ignoreCase = false
                )
            }
        }
    }
    // Place current date:
    if (text.contains(kPlaceholderDate, ignoreCase = false)) {
        text = text.replace(kPlaceholderDate, d_2.U(Date()), ignoreCase = false)
    }
    return text
}

/** [text] without the sentences that hold one of [placeholders] (a value that the mail has not). */
private fun withoutSentencesOf(text: String, vararg placeholders: String) =
    text.replace(Regex("\\s*[^.]*(" + placeholders.joinToString("|") { Regex.escape(it) } + ")[^.]*\\.?"), "")

private val kPlaceholderPhone = "[PHONE]"
private val kPlaceholderName = "[NAME]"
private val kPlaceholderAddress = "[ADDRESS]"
private val kPlaceholderStoreName = "[STORE_NAME]"
private val kPlaceholderManagerStoreName = "[STORE_MANAGER_NAME]"
private val kPlaceholderRoomSurface = "[ROOM_SURFACE]"
private val kPlaceholderFloorTilesCount = "[FLOOR_TILES_COUNT]"
private val kPlaceholderDate = "[DATE]"

/**
 * Only HTML mails escape these five markup characters; plain-text mails get the value unchanged.
 */
private fun String.escapedForMail(isHtml: Boolean): String = if (!isHtml) this else buildString(length) {
    for (c in this@escapedForMail) {
        when (c) {
            '&' -> append("&amp;")
            '<' -> append("&lt;")
            '>' -> append("&gt;")
            '"' -> append("&quot;")
            '\'' -> append("&#39;")
            else -> append(c)
        }
    }
}

/**
 * Two decimals, half-even, trailing zeros dropped: 12.345 gives 12.34 and 12.50 gives 12.5.
 * toPlainString keeps 20 as 20 rather than 2E+1.
 */
private fun formatSurface(
    roomSurface: BigDecimal
) = roomSurface.setScale(2, RoundingMode.HALF_EVEN).stripTrailingZeros().toPlainString()

/** Get formatted floor tiles count. Never empty. */
internal fun floorTilesCountFor(
    configuration: Configuration?,
    roomSurface: BigDecimal
): String? = configuration?.run {
    // -1 is the furniture link id: accessories attached directly to the configuration
    accessoriesOnParent(-1L).firstOrNull()?.run {
        // A missing, zero or negative tile surface yields null, which avoids dividing by zero; the
        // caller then writes 0. The division keeps roomSurface's scale: 12.00 / 0.36 gives 33.33,
        // but 12 / 0.36 gives 33.
        surface()?.takeIf { it > BigDecimal.ZERO }?.let { tileSurface ->
            val requiredUnit = roomSurface.divide(tileSurface, RoundingMode.HALF_EVEN)
                .multiply(FloorLayout.EXTRA_TILES_FACTOR)
            when {
                // Any positive room surface needs at least one tile, so smaller results are raised
                // to 1 before rounding to a whole count.
                requiredUnit < BigDecimal.ONE -> BigDecimal.ONE
                else -> requiredUnit
            }.setScale(0, RoundingMode.HALF_EVEN).toPlainString()
        }
    }
}

internal fun priceSection(
    items: Collection<ProjectRecapView>,
    generationInfo: MailOptions,
    priceInclVat: String? = null,
    withLabel: Boolean = true
): String {
    val output = StringBuilder()
    val isHtml = generationInfo.style.isHtml
    val price = ConfigurationPrices.priceForMailTotal(
        items.map { CategoryQuery(it.quantity, it.configuration) },
        if (generationInfo.style.isHtml) "<br/>" else "\n"
    )
    if (price != null) {
        val priceText = StringBuilder()
        if (withLabel) {
            priceText.append(Model.instance().capitalizedWithColon(Strings.CART_EMAIL_PRICE_TOTAL))
            priceText.append(" ")
        }
        // Emphasis applies only to labelled HTML totals.
        EmailHtml.appendEmphasized(priceText.append(price).toString(), output, withLabel && isHtml)
        if (withLabel) {
            EmailHtml.appendLineBreak(output, isHtml)
            EmailHtml.appendWrapped(
                output,
                EmailHtml.formatText(Model.instance().text(Strings.CART_EMAIL_PRICE_INDICATIVE), isHtml),
                "<small>",
                "</small>",
                0,
                1,
                isHtml
            )
        }
    } else if (priceInclVat != null) {
        // The fallback price is appended as given, without a label or indicative note. With
        // neither price, the section is empty.
        output.append(priceInclVat)
    }
    return output.toString()
}
