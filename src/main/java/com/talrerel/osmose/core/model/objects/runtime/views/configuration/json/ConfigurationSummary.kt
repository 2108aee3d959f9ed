/*
 * Builds a JSON summary of one or more configurations. generateSummary walks the (configuration,
 * quantity) pairs held by SummaryParameters and appends one product object per pair to a
 * "products" array. writeConfiguration branches on whether a configuration is modular: a modular
 * one gets one object per module from writeModule, while any other lists its own shades and
 * accessories. Both paths write part entries through addParts and writePart, and every priced
 * object goes through putPrices, which reads the same priceable under several tax and eco-tax
 * display modes. The isForGenericQuote flag is read by all these writers and adds external names,
 * references, families and extra price variants.
 */
package com.talrerel.osmose.core.model.objects.runtime.views.configuration.json

import com.talrerel.osmose.core.model.enums.prices.PriceDisplayMode
import com.talrerel.osmose.core.model.enums.prices.PromoPriceEnabling
import com.talrerel.osmose.core.model.enums.prices.TaxMode
import com.talrerel.osmose.core.model.enums.prices.UserPriceChoice
import com.talrerel.osmose.core.model.interfaces.Optionable
import com.talrerel.osmose.core.model.interfaces.Priceable
import com.talrerel.osmose.core.model.interfaces.Weightable
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.configuration.ConfigurableTarget
import com.talrerel.osmose.core.model.objects.runtime.configuration.ModuleManager
import com.talrerel.osmose.core.model.objects.server.Accessory
import com.talrerel.osmose.core.model.objects.server.AssemblyLocation
import com.talrerel.osmose.core.model.objects.server.BasePart
import com.talrerel.osmose.core.model.objects.server.FCollection
import com.talrerel.osmose.core.model.objects.server.Structure
import java.math.BigDecimal
import java.math.RoundingMode
import jsonutils.putDecimal
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * Get summarized JSON description of one or more configurations.
 *
 * Regarding prices:
 * * `total_` keys hold the amounts of the whole configuration or module, `unit_` keys the unitary ones.
 * * `_it` keys are computed with taxes, `_nt` keys without taxes.
 * * `_with_eco_` keys are computed with eco taxes included in the price.
 */
class ConfigurationSummary(private val summaryParameters: SummaryParameters) {
    /**
     * Two entry points run the same generateSummary: one writes into a builder the caller already
     * owns, the other returns a new object holding only the "products" array.
     */
    companion object {
        /**
         * Writes the summary of the configurations of [summaryParameters] into [jsonObjectBuilder].
         */
        fun summaryOf(jsonObjectBuilder: JsonObjectBuilder, summaryParameters: SummaryParameters) {
            ConfigurationSummary(summaryParameters).generateSummary(jsonObjectBuilder)
        }

        fun summaryOf(summaryParameters: SummaryParameters): JsonObject {
            return buildJsonObject {
                ConfigurationSummary(summaryParameters).generateSummary(this)
            }
        }
    }

    /**
     * Inputs of one summary. They are read when generateSummary runs, so they must be filled
     * before summaryOf is called.
     */
    class SummaryParameters {
        /**
         * Both setters append to this list and never clear it. Calling them twice, or calling
         * both, accumulates entries, and a configuration added twice yields two products.
         */
        internal val configurationsWithQuantity: MutableList<Pair<Configuration, Int>> =
            arrayListOf()
        var isForGenericQuote: Boolean = false

        /** Same as [isForGenericQuote], as the quote builder sets it. */
        var forGenericQuote: Boolean
            /**
             * Without these JvmName annotations the setter would compile to
             * setForGenericQuote(boolean), which is the same JVM signature as the setter of
             * isForGenericQuote. Renaming both accessors to forGenericQuote avoids that clash.
             */
            @JvmName("forGenericQuote") get() = isForGenericQuote
            @JvmName("forGenericQuote") set(value) {
                isForGenericQuote = value
            }
        /**
         * Optional hooks that generateSummary invokes just before and just after it writes each
         * configuration. When a hook is null, nothing runs at that point.
         */
        var beforeEach: (() -> Unit)? = null
        var afterEach: (() -> Unit)? = null

        /**
         * Each configuration is given quantity 1.
         */
        fun setConfigurations(configurations: List<Configuration>) {
            for (configuration in configurations) {
                configurationsWithQuantity.add(Pair(configuration, 1))
            }
        }

        /**
         * Pairs are appended as given, and their quantities are not checked.
         */
        fun setConfigurationsWithQuantity(configurations: List<Pair<Configuration, Int>>) {
            configurationsWithQuantity += configurations
        }
    }

    /**
     * Write the visible parts of the matching targets, one entry per target.
     */
    private fun JsonArrayBuilder.addParts(
        targets: List<ConfigurableTarget>,
        allParts: Map<PartInstance, BasePart>,
        includeModularLocations: Boolean = true,
        predicate: (ConfigurableTarget) -> Boolean
    ) {
        // Keeps the targets that pass the predicate and, when asked, drops modular assembly
        // locations. It then maps each remaining target to the visible parts found for its
        // instances in allParts and drops targets with no such parts. Each surviving target
        // becomes one entry: its first part is written and the rest count toward the quantity. The
        // sequence is lazy, so the final toList is what actually performs the add calls.
        targets
            .asSequence()
            .filter(predicate)
            .filter {
                // When modular locations are included, every target passes this step.
                if (includeModularLocations) {
                    return@filter true
                }
                val baseTarget = it.baseTarget
                // Only assembly-location targets can be excluded here.
                if (baseTarget !is AssemblyLocation) {
                    return@filter true
                }
                // Looks up the accessory placed at this location under the parent of the main
                // instance, then checks the location against it.
                val modular = it.mainConfiguration.accessoryOnParentAndLocation(
                    it.mainInstance().location().parentId, baseTarget.id()
                )
                !baseTarget.isModularLocation(modular)
            }
            .map { configurableTarget ->
                configurableTarget
                    .allInstances
                    .mapNotNull {
                        // Instances that have no entry in allParts are silently skipped.
                        allParts[it]
                    }
                    .filter {
                        // A part must be visible in the recap. When modular locations are
                        // excluded, modular accessories are dropped as well, even on locations
                        // that passed the step above.
                        it.isVisibleInRecap() && (includeModularLocations || it !is Accessory || !it.isModular())
                    }
            }
            .filter {
                // A target whose parts were all filtered out produces no entry at all, not an
                // empty one.
                it.isNotEmpty()
            }
            .map { part ->
                writePart(
                    part = part.first(),
                    extraParts = part.drop(1)
                )
            }
            .map(this::add)
            .toList()
    }

    /**
     * A null collection writes no "collection" key.
     */
    private fun JsonObjectBuilder.putCollection(collection: FCollection?) {
        if (collection == null) {
            return
        }
        putJsonObject("collection") {
            put("reference", collection.reference())
            put("name", collection.name())
        }
    }

    /**
     * Writes nothing unless the summary is for a generic quote. In that case it writes the
     * external reference of the selected option of optionable, plus those of the given collection.
     */
    private fun JsonObjectBuilder.putExternalReferences(optionable: Optionable, collection: Collection<Optionable>) {
        if (!summaryParameters.isForGenericQuote) {
            return
        }

        with(optionable) {
            // The key is omitted when the selected option has no external reference.
            optionManager().selected().externalReference?.let { putExternalReference ->
                put("external_reference", putExternalReference)
            }
        }

        // Options without a reference are skipped, and if none remain, the
        // "extra_external_references" key is left out instead of being written as an empty array.
        buildList {
            for (optionable in collection) {
                optionable.optionManager().selected().externalReference?.let {
                    add(it)
                }
            }
        }.takeIf { it.isNotEmpty() }?.let { references ->
            putJsonArray("extra_external_references") {
                for (reference in references) {
                    add(reference)
                }
            }
        }
    }

    /**
     * Write the prices of [priceable], as total prices or as unit prices.
     */
    private fun JsonObjectBuilder.putPrices(priceable: Priceable, doTotalPrice: Boolean) {
        // The first reading is always done: with taxes, eco taxes not included, and the last
        // argument null. Its price is returned from the block and reused below for the VAT check.
        priceable.withPriceDisplayMode(
            TaxMode.WITH_TAX,
            PriceDisplayMode.NOT_INCLUDED,
            PriceDisplayMode.NOT_INCLUDED,
            UserPriceChoice.DISABLED,
            null
        ) { configuredPriceable ->
            val price = configuredPriceable.price()
            when {
                // Total and unit readings use the same values under different key prefixes. Only
                // the unit reading writes "ecomobilier_code", as an empty string when there is
                // none.
                doTotalPrice -> {
                    putDecimal("total_price_it", price)
                    putDecimal("total_ecotax_it", configuredPriceable.ecotax())
                    putDecimal("total_ecomobilier_it", configuredPriceable.ecomobilier())
                }

                else -> {
                    putDecimal("unit_price_it", price)
                    putDecimal("unit_ecotax_it", configuredPriceable.ecotax())
                    putDecimal("unit_ecomobilier_it", configuredPriceable.ecomobilier())
                    put("ecomobilier_code", configuredPriceable.ecomobilierCode() ?: "")
                }
            }
            price
        }.let { price ->
            if (priceable.hasCrossedOutPrice()) {
                priceable.withPriceDisplayMode(
                    TaxMode.WITH_TAX,
                    PriceDisplayMode.NOT_INCLUDED,
                    PriceDisplayMode.NOT_INCLUDED,
                    UserPriceChoice.DISABLED,
                    PromoPriceEnabling.DISABLED
                ) { configuredPriceable ->
                    when {
                        // Rounded to two decimals, half-even, then sent as a double: 10.125 gives
                        // 10.12 and 19.995 gives 20.0.
                        doTotalPrice -> put(
                            "total_crossed_out_price_it",
                            configuredPriceable.price().setScale(2, RoundingMode.HALF_EVEN).toDouble()
                        )

                        else -> put(
                            "unit_crossed_out_price_it",
                            configuredPriceable.price().setScale(2, RoundingMode.HALF_EVEN).toDouble()
                        )
                    }

                    // Each validity date is written only when it is non-null, so a promotion may
                    // carry one bound, both or neither.
                    val (validFrom, validUntil) = configuredPriceable.promoValidityDates()
                    validFrom?.let {
                        when {
                            doTotalPrice -> put("total_price_valid_from", it)
                            else -> put("unit_price_valid_from", it)
                        }
                    }
                    validUntil?.let {
                        when {
                            doTotalPrice -> put("total_price_valid_until", it)
                            else -> put("unit_price_valid_until", it)
                        }
                    }
                }
            }

            // VAT is written only for a strictly positive price and only when vatIfConsistent
            // returns a value. A zero or negative price writes no VAT key.
            if (price > BigDecimal.ZERO) {
                priceable.vatIfConsistent()?.let {
                    when {
                        doTotalPrice -> put("total_vat", it)
                        else -> put("unit_vat", it)
                    }
                }
            }
        }

        // The three readings below are written only for generic quotes.
        if (!summaryParameters.isForGenericQuote) {
            return
        }

        // Prices with eco taxes included.
        priceable.withPriceDisplayMode(
            TaxMode.WITH_TAX,
            PriceDisplayMode.INCLUDED,
            PriceDisplayMode.INCLUDED,
            UserPriceChoice.DISABLED,
            null
        ) { configuredPriceable ->
            when {
                // With both eco-tax modes INCLUDED, this price carries the eco taxes, which the
                // plain price above leaves out.
                doTotalPrice -> put("total_price_with_eco_it", configuredPriceable.price().setScale(2, RoundingMode.HALF_EVEN).toDouble())
                else -> put("unit_price_with_eco_it", configuredPriceable.price().setScale(2, RoundingMode.HALF_EVEN).toDouble())
            }
        }

        // Prices without taxes
        priceable.withPriceDisplayMode(
            TaxMode.WITHOUT_TAX,
            PriceDisplayMode.NOT_INCLUDED,
            PriceDisplayMode.NOT_INCLUDED,
            UserPriceChoice.DISABLED,
            null
        ) { configuredPriceable ->
            when {
                // Same keys as the tax-included reading but with the _nt suffix. No ecomobilier
                // code is repeated here.
                doTotalPrice -> {
                    putDecimal("total_price_nt", configuredPriceable.price())
                    putDecimal("total_ecotax_nt", configuredPriceable.ecotax())
                    putDecimal("total_ecomobilier_nt", configuredPriceable.ecomobilier())
                }

                else -> {
                    putDecimal("unit_price_nt", configuredPriceable.price())
                    putDecimal("unit_ecotax_nt", configuredPriceable.ecotax())
                    putDecimal("unit_ecomobilier_nt", configuredPriceable.ecomobilier())
                }
            }
        }

        // Prices without taxes, with eco taxes included
        priceable.withPriceDisplayMode(
            TaxMode.WITHOUT_TAX,
            PriceDisplayMode.INCLUDED,
            PriceDisplayMode.INCLUDED,
            UserPriceChoice.DISABLED,
            null
        ) { configuredPriceable ->
            when {
                // Rounded to two decimals, half-even, like the other _with_eco_ prices.
                doTotalPrice -> put("total_price_with_eco_nt", configuredPriceable.price().setScale(2, RoundingMode.HALF_EVEN).toDouble())
                else -> put("unit_price_with_eco_nt", configuredPriceable.price().setScale(2, RoundingMode.HALF_EVEN).toDouble())
            }
        }
    }

    /**
     * Writes one product. The header keys and the total prices of the whole configuration are
     * always written, then the content depends on isModular.
     */
    private fun writeConfiguration(configuration: Configuration, quantity: Int, currency: String): JsonObject {
        return buildJsonObject {
            val isModularConfiguration = configuration.isModular
            val structure = configuration.furniture()
            put("is_modular", isModularConfiguration)
            put("reference", configuration.reference())
            put("name", configuration.name())
            // These two keys appear only for generic quotes.
            if (summaryParameters.isForGenericQuote) {
                put("external_name", configuration.externalName())
                put("internal_reference", configuration.furniture().internalReference())
            }
            put("quantity", quantity)
            // A null description or provider name is written as an empty string, so these keys are
            // always present.
            put("description", structure.description() ?: "")
            put("provider_name", structure.providerName() ?: "")
            put("currency", currency)
            // "photo_url" is omitted when the configuration has no main photo.
            configuration.mainPhoto()?.let {
                put("photo_url", it)
            }

            putPrices(
                configuration,
                true
            )

            // A modular configuration lists its modules and carries no top-level shades,
            // accessories or unit prices. Any other configuration writes its structure as the unit
            // item along with its parts.
            when {
                isModularConfiguration -> putJsonArray("modules") {
                    // Modules are written in the order allModules returns them, one object each.
                    configuration
                        .allModules()
                        .map {
                            writeModule(configuration, it)
                        }
                        .forEach {
                            add(it)
                        }
                }

                else -> {
                    putCollection(configuration.collection())
                    val optionables = configuration.currentOptionables()
                    putExternalReferences(structure, optionables)
                    putPrices(
                        structure,
                        false
                    )
                    structure.weight()?.let {
                        // Weights are rounded to three decimals, half-even, so 12.3456 becomes
                        // 12.346. Each weight key is left out when its weight is null.
                        put("weight", it.setScale(3, RoundingMode.HALF_EVEN).toDouble())
                    }
                    configuration.weight()?.let {
                        put("total_weight", it.setScale(3, RoundingMode.HALF_EVEN).toDouble())
                    }
                    // The same target list feeds both arrays, split by isForShades, so each target
                    // can appear in at most one of them.
                    val allTargets = configuration.targets.allTargets()
                    putJsonArray("shades") {
                        addParts(
                            allTargets,
                            configuration.shades(),
                        ) {
                            it.isForShades
                        }
                    }
                    putJsonArray("accessories") {
                        addParts(
                            allTargets,
                            configuration.accessories(),
                        ) {
                            !it.isForShades
                        }
                    }
                    if (summaryParameters.isForGenericQuote) {
                        put("family", structure.family())
                        put("subfamily", structure.subfamily())
                    }
                }
            }
        }
    }

    /**
     * Write a module and all the available target.
     */
    private fun writeModule(configuration: Configuration, module: ModuleManager): JsonObject {
        // Writes one module. The unit fields come from the module root, which is either an
        // accessory or the structure, and the totals come from the module itself.
        return buildJsonObject {
            val moduleModifiable = module.moduleRootModifiable()
            val structure = configuration.furniture()

            put("reference", moduleModifiable.reference())
            put("quantity", 1)

            putCollection(configuration.collection())

            // External references are taken from the root when it is an accessory, and from the
            // configuration structure otherwise. The extra references come from the options of the
            // module.
            putExternalReferences(
                optionable = when (moduleModifiable) {
                    is Accessory -> moduleModifiable
                    else -> structure
                },
                collection = module.optionablesablesOfModule()
            )

            // Name, description, photo, unit prices and weight are read from the accessory when
            // the root is one, and from the configuration structure when the root is a structure.
            when (moduleModifiable) {
                is Accessory -> {
                    put("name", moduleModifiable.name())
                    if (summaryParameters.isForGenericQuote) {
                        put("external_name", moduleModifiable.externalName())
                    }
                    put("description", moduleModifiable.description() ?: "")
                    moduleModifiable.photo()?.let {
                        put("photo_url", it.url())
                    }
                    putPrices(
                        moduleModifiable,
                        false
                    )
                    moduleModifiable.weight()?.let {
                        put("weight", it.setScale(3, RoundingMode.HALF_EVEN).toDouble())
                    }
                }

                is Structure -> {
                    put("name", structure.name())
                    if (summaryParameters.isForGenericQuote) {
                        put("external_name", structure.externalName())
                    }
                    put("description", structure.description())
                    structure.mainPhoto()?.let {
                        put("photo_url", it)
                    }
                    putPrices(
                        structure,
                        false
                    )
                    structure.weight()?.let {
                        put("weight", it.setScale(3, RoundingMode.HALF_EVEN).toDouble())
                    }
                }
            }

            // Total prices and total weight describe the whole module, unlike the unit values
            // above.
            putPrices(
                priceable = module,
                doTotalPrice = true
            )
            module.weight()?.let {
                put("total_weight", it.setScale(3, RoundingMode.HALF_EVEN).toDouble())
            }

            // Accessories are listed without modular locations and modular accessories, unlike
            // writeConfiguration, which keeps them.
            val moduleTargets = configuration.targets.allTargets(module.modifiablesOfModule())

            putJsonArray("accessories") {
                addParts(
                    moduleTargets,
                    configuration.accessories(),
                    includeModularLocations = false
                ) {
                    !it.isForShades
                }
            }

            // The self-replacement targets are added only after the accessories array is written,
            // so they feed only the shades. Moving this step earlier would also run them through
            // the accessory filter.
            moduleTargets.addAll(
                configuration.targets.selfReplacementTargets(module.moduleRootModifiable())
            )

            putJsonArray("shades") {
                addParts(
                    moduleTargets,
                    configuration.shades()
                ) {
                    it.isForShades
                }
            }
            // family and subfamily come from the accessory root when there is one, and from the
            // structure otherwise.
            if (summaryParameters.isForGenericQuote) {
                put(
                    "family",
                    when (moduleModifiable) {
                        is Accessory -> moduleModifiable.family()
                        else -> structure.family()
                    }
                )
                put(
                    "subfamily",
                    when (moduleModifiable) {
                        is Accessory -> moduleModifiable.subFamily()
                        else -> structure.subfamily()
                    }
                )
            }
        }
    }

    /**
     * Write a part; its quantity counts the part and its [extraParts].
     */
    private fun writePart(part: BasePart, extraParts: List<BasePart>): JsonObject {
        // Writes one part entry. Its quantity counts the part and its extra parts, which are
        // otherwise not written.
        return buildJsonObject {
            put("reference", part.reference())
            put("name", part.name())
            put("description", part.description())
            part.photo()?.let {
                put("photo_url", it.url())
            }

            putPrices(
                part,
                false
            )
            // "price_categories" is always present and may be an empty array.
            putJsonArray("price_categories") {
                for (category in part.categories()) {
                    add(category)
                }
            }

            // Weight is written only for parts that are Weightable and report a non-null weight.
            if (part is Weightable) {
                part.weight()?.let {
                    put("weight", it.setScale(3, RoundingMode.HALF_EVEN).toDouble())
                }
            }
            // For three matching parts on one target, extraParts has two entries and the quantity
            // is 3.
            put("quantity", extraParts.size + 1)

            // Without a parent target, "target_name" and "targets" are omitted. "targets" is also
            // omitted when configTargets is null.
            val target = part.parentTarget()

            target?.let {
                put("target_name", it.name())
                it.configTargets()?.let { configTargets ->
                    putJsonArray("targets") {
                        for (configTarget in configTargets) {
                            add(configTarget)
                        }
                    }
                }
            }
            if (summaryParameters.isForGenericQuote) {
                put("external_name", part.externalName())
                put("family", part.family())
                put("subfamily", part.subFamily())
                // "overridable" defaults to false when the part has no parent target.
                put("overridable", target?.overridable() ?: false)
            }
        }
    }

    /**
     * The actual worker.
     */
    internal fun generateSummary(jsonBuilder: JsonObjectBuilder) {
        // A single CurrencyValidator is created per summary and used for every configuration. Each
        // product gets the currency that the validator returns for it.
        jsonBuilder.putJsonArray("products") {
            val validator = CurrencyValidator(true)
            for ((configuration, quantity) in summaryParameters.configurationsWithQuantity) {
                // The hooks wrap each configuration in list order, so a caller can set up and
                // restore state around every writeConfiguration call.
                summaryParameters.apply {
                    beforeEach?.invoke()
                }
                add(writeConfiguration(configuration, quantity, validator.validateCurrency(configuration)))
                summaryParameters.apply {
                    afterEach?.invoke()
                }
            }
        }
    }
}
