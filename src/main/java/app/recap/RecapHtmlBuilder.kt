/*
 * Renders a configuration's recap as nested HTML blocks appended to StringBuilders that the caller
 * passes in. appendRecap starts at a root with its own option block turned off. appendModifiable
 * gathers the accessories under each modifiable through collectAccessories and renders the visible
 * shades on them. It then recurses into each group of merged visible accessories one level deeper.
 * Accessories hidden in the recap are not rendered, but their shades and sub-accessories are shown
 * under the nearest rendered ancestor. appendProductTitle builds a separate title block with the
 * reference, an optional quantity and the price.
 */
package app.recap

import com.bumptech.glide.e
import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.enums.application.FormatType
import com.talrerel.osmose.core.model.enums.application.Strings
import com.talrerel.osmose.core.model.enums.prices.PriceDisplayMode
import com.talrerel.osmose.core.model.enums.prices.PromoPriceEnabling
import com.talrerel.osmose.core.model.enums.prices.TaxMode
import com.talrerel.osmose.core.model.enums.prices.UserPriceChoice
import com.talrerel.osmose.core.model.interfaces.Modifiable
import com.talrerel.osmose.core.model.interfaces.Priceable
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.ConfigurationViewPart
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.generic.TopBannerMode
import com.talrerel.osmose.core.model.objects.server.Accessory
import com.talrerel.osmose.core.model.objects.server.Shade
import app.html.CssClasses
import app.html.EmailHtml
import text.TextFormatter
import java.math.BigDecimal
import java.util.Locale

/**
 * Builds the HTML blocks of recap sections.
 */
object RecapHtmlBuilder {

    /**
     * Walks the accessories attached to modifiable and keeps only those whose idAsParent is in
     * ids. Visible ones go into accessories and are not descended into. Hidden ones go into
     * accessoriesToDisplay and are searched recursively, so their visible descendants are
     * collected at this level. Example: 7 is visible, and 5 is hidden with a visible child 6, all
     * in ids. The result is accessories = [6, 7] and accessoriesToDisplay gains 5.
     */
    fun collectAccessories(
        accessoriesToDisplay: MutableList<Modifiable>,
        accessories: MutableList<Accessory>,
        configuration: Configuration,
        modifiable: Modifiable,
        ids: Set<Long>,
        first: Boolean = true
    ) {
        // An accessory outside ids is skipped together with its whole subtree, because recursion
        // happens only inside the ids check.
        for (accessory in configuration.accessoriesOnParent(modifiable.idAsParent())) {
            if (ids.contains(accessory.idAsParent())) {
                if (accessory.isVisibleInRecap()) {
                    accessories.add(accessory)
                } else {
                    accessoriesToDisplay.add(accessory)
                    // Recursive calls pass first = false, so sorting is done once, after the whole
                    // subtree has been collected.
                    collectAccessories(accessoriesToDisplay, accessories, configuration, accessory, ids, false)
                }
            }
        }
        if (first) {
            // Sorts the caller's lists in place by idAsParent ascending, including any entries
            // that were already in them before the call.
            if (accessories.size > 1) accessories.sortWith { left, right -> left.idAsParent().compareTo(right.idAsParent()) }
            if (accessoriesToDisplay.size > 1) accessoriesToDisplay.sortWith { left, right -> left.idAsParent().compareTo(right.idAsParent()) }
        }
    }

    /**
     * familyName, when non-null, comes before the label followed by " -- ".
     */
    fun appendProductTitle(html: StringBuilder, qty: Int, reference: String, familyName: String?, item: Priceable) {
        val titleInfos = StringBuilder()
        titleInfos.append(
            Model.instance().capitalizedWithColonAndFormat(Strings.RECAP_REFERENCE, FormatType.BOLD)
        ).append(" ").append(reference)
        titleInfos.append("<br/>")
        // For qty 1 or less the string is empty, so the label ends with the "<br/>" break.
        val qtyString = if (qty > 1) {
            Model.instance().capitalizedWithColon(Strings.CART_EMAIL_QUANTITY) + " " + qty
        } else ""
        titleInfos.append(qtyString)

        val infos = StringBuilder()
        EmailHtml.appendInline(
            infos,
            EmailHtml.formatText("${if (familyName != null) "$familyName -- " else ""}$titleInfos", true),
            CssClasses("product-title-label"),
            true
        )

        // The callback appends the formatted price to infos after the label, so the price block
        // sits inside the "product-title" block.
        item.withPriceDisplayMode(
            TaxMode.WITH_TAX,
            PriceDisplayMode.INCLUDED,
            PriceDisplayMode.INCLUDED,
            UserPriceChoice.DISABLED,
            PromoPriceEnabling.ENABLED
        ) { _, formattedPrice ->
            EmailHtml.appendBlock(infos, formattedPrice, CssClasses("product-title-price"))
        }
        EmailHtml.appendBlock(html, infos.toString(), CssClasses("product-title"))
    }

    /**
     * allChildren is reduced to the set of idAsParent values used to filter accessories.
     * appendModifiable = false suppresses the root's own option block, so only its shades and its
     * accessories at level 1 are written.
     */
    fun appendRecap(
        html: StringBuilder,
        configuration: Configuration,
        modifiable: Modifiable,
        allChildren: Collection<Modifiable>
    ) {
        appendModifiable(
            html,
            configuration,
            modifiable,
            null,
            allChildren.map(Modifiable::idAsParent).toSet(),
            appendModifiable = false
        )
    }

    /**
     * level sets the ">" prefix of option titles and grows by one per recursion. appendModifiable
     * only toggles the option block; shades and child accessories are appended in either case.
     */
    fun appendModifiable(
        html: StringBuilder,
        configuration: Configuration,
        originalModifiable: Modifiable,
        viewPart: ConfigurationViewPart? = null,
        allChildren: Set<Long>,
        level: Int = 0,
        appendModifiable: Boolean
    ) {
        // With a view part, each instance it groups is resolved to its modifiable, and instances
        // that resolve to null are dropped. Without one, only originalModifiable is used.
        val modifiables = viewPart?.allInstances?.mapNotNull {
            configuration.modifiableForInstanceId(it.id(), true)
        } ?: listOf(originalModifiable)
        // Starts with the modifiables themselves; collectAccessories adds hidden accessories so
        // that their shades are shown here too.
        val modifiablesToDisplay = ArrayList(modifiables)
        val accessories = ArrayList<Accessory>()
        for (modifiable in modifiables) {
            // Each call re-sorts both lists, since first defaults to true.
            collectAccessories(modifiablesToDisplay, accessories, configuration, modifiable, allChildren)
        }
        val shadesViewParts = ArrayList<ConfigurationViewPart>()
        modifiablesToDisplay
            .flatMap { configuration.shadesOnParent(it.idAsParent()) }
            .filter(Shade::isVisibleInRecap)
            .forEach { shade ->
                val currentViewPart = ConfigurationViewPart(TopBannerMode.NO_BANNER, shade, configuration)
                // A shade that canBeMergedWith an existing view part raises that part's count
                // through addCount instead of adding a new entry, so equal shades on several
                // parents give one line with a quantity.
                val othersIndex = shadesViewParts.indexOfFirst { currentViewPart.canBeMergedWith(it) }
                if (othersIndex < 0) {
                    shadesViewParts.add(currentViewPart)
                } else {
                    shadesViewParts[othersIndex].addCount(currentViewPart)
                }
            }
        // shadesHtml is null when no visible shade was found, so no shades title is written.
        val shadesHtml = if (shadesViewParts.isNotEmpty()) {
            val shadesHtml = StringBuilder()
            val shadesTitle = StringBuilder()
            shadesTitle.append(
                EmailHtml.formatTitle(
                    EmailHtml.formatText(Model.instance().capitalizedWithColon(Strings.PART_CHOOSER_THEME_TITLE), true),
                    true
                )
            )
            EmailHtml.appendInline(shadesHtml, shadesTitle.toString(), CssClasses("shades-title"), true)
            val shadesContent = StringBuilder()
            shadesViewParts.forEach { shadeViewPart ->
                val shade = shadeViewPart.part
                val shadeQty = shadeViewPart.displayedQuantity()
                val optionTitle = StringBuilder()
                // Names from parentTargets pass through e.G, are deduplicated, joined with ", "
                // and passed to e.Y0. The result comes first on the shade line.
                val appliedOn = e.Y0(
                    shadeViewPart.parentTargets.map { e.G(it.name()) }.distinct().joinToString(", ")
                )
                // quantitySuffix adds text only when the merged count is above 1.
                EmailHtml.appendInline(
                    optionTitle,
                    "$appliedOn ${shade.name()} (${shade.reference()}${quantitySuffix(shadeQty)})",
                    CssClasses("shade-info"),
                    true
                )
                // The shade, its merged quantity as a BigDecimal and optionTitle are given to
                // PriceLineAction with the "shade-price" class.
                shade.withPriceDisplayMode(
                    TaxMode.WITH_TAX,
                    PriceDisplayMode.INCLUDED,
                    PriceDisplayMode.INCLUDED,
                    UserPriceChoice.DISABLED,
                    PromoPriceEnabling.ENABLED,
                    PriceLineAction(shade, BigDecimal.valueOf(shadeQty.toLong()), optionTitle, "shade-price")
                )
                EmailHtml.appendBlock(shadesContent, optionTitle.toString(), CssClasses("shade-details"))
            }
            EmailHtml.appendBlock(shadesHtml, shadesContent.toString(), CssClasses("shades-content"))
            buildString { EmailHtml.appendBlock(this, shadesHtml.toString(), CssClasses("shades")) }
        } else null
        val optionHtml = if (appendModifiable) {
            val option = StringBuilder()
            val optionTitle = StringBuilder()
            val optionPrefix = StringBuilder()
            // Example: level 2 gives ">> " before the uppercased option label, while level 0 gives
            // neither arrows nor a space.
            for (i in 0 until level) optionPrefix.append(">")
            if (level > 0) optionPrefix.append(" ")
            optionPrefix.append(
                Model.instance().capitalizedWithColon(Strings.OPTION).uppercase(Locale.getDefault())
            )
            optionTitle.append(EmailHtml.formatTitle(EmailHtml.formatText(optionPrefix.toString(), true), true))
            EmailHtml.appendInline(option, optionTitle.toString(), CssClasses("option-title"), true)
            val optionInfos = StringBuilder()
            val optionNumStr: Int
            val whereString: String?
            if (viewPart != null) {
                optionNumStr = viewPart.displayedQuantity()
                whereString = e.Y0(
                    viewPart.parentTargets
                        .map { e.G(it.name()) }
                        .distinct()
                        .joinToString(", ")
                )
            } else {
                optionNumStr = 1
                whereString = originalModifiable.parentLocation()?.name()?.let { e.H(it) }
            }
            // When no location is known, the name starts the line with no leading space.
            val wherePrefix = whereString?.plus(" ") ?: ""
            // Anything that is not an Accessory is represented by the configuration itself for
            // name, reference and price.
            val name = if (originalModifiable is Accessory) originalModifiable.name() else configuration.name()
            val reference =
                if (originalModifiable is Accessory) originalModifiable.reference() else configuration.reference()

            // The cast succeeds only when the chosen object implements Priceable.
            val item = (if (originalModifiable is Accessory) originalModifiable else configuration) as Priceable
            EmailHtml.appendInline(
                optionInfos,
                "$wherePrefix$name ($reference${quantitySuffix(optionNumStr)})",
                CssClasses("option-info"), true
            )
            item.withPriceDisplayMode(
                TaxMode.WITH_TAX,
                PriceDisplayMode.INCLUDED,
                PriceDisplayMode.INCLUDED,
                UserPriceChoice.DISABLED,
                PromoPriceEnabling.ENABLED,
                PriceLineAction(item, BigDecimal.valueOf(optionNumStr.toLong()), optionInfos, "option-price")
            )
            val optionDetails = StringBuilder()
            EmailHtml.appendBlock(optionDetails, optionInfos.toString(), CssClasses("option-details"))
            EmailHtml.appendBlock(option, optionDetails.toString(), CssClasses("option-content"))
            val optionContent = StringBuilder()
            EmailHtml.appendBlock(optionContent, option.toString(), CssClasses("option-self"))
            // The shades gathered for this option are nested inside its "option" block, after the
            // option's own content.
            if (shadesHtml != null) optionContent.append(shadesHtml)
            buildString { EmailHtml.appendBlock(this, optionContent.toString(), CssClasses("option")) }
        } else null
        // When the option block is built it already contains the shades, so shades are appended on
        // their own only when the option block is suppressed.
        if (optionHtml != null) html.append(optionHtml)
        else if (shadesHtml != null) html.append(shadesHtml)
        val accessoriesViewParts = ArrayList<ConfigurationViewPart>()
        // Visible accessories are merged the same way as shades, so equal accessories on different
        // parents become one option with a count.
        accessories.forEach { accessory ->
            val currentViewPart = ConfigurationViewPart(TopBannerMode.NO_BANNER, accessory, configuration)
            val othersIndex = accessoriesViewParts.indexOfFirst { currentViewPart.canBeMergedWith(it) }
            if (othersIndex < 0) {
                accessoriesViewParts.add(currentViewPart)
            } else {
                accessoriesViewParts[othersIndex].addCount(currentViewPart)
            }
        }
        accessoriesViewParts.forEach {
            // Each group recurses one level deeper with its view part, so the shades and
            // sub-accessories of all its instances are rendered after its option block.
            appendModifiable(html, configuration, it.part as Accessory, it, allChildren, level + 1, true)
        }
    }

    /**
     * Returns "" for any qty of 1 or less, including 0 and negative values.
     */
    fun quantitySuffix(qty: Int): String = if (qty > 1) TextFormatter.withQuantity(" x", qty) else ""
}
