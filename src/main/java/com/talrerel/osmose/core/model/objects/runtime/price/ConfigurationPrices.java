package com.talrerel.osmose.core.model.objects.runtime.price;

import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.enums.application.Strings;
import com.talrerel.osmose.core.model.enums.prices.PriceDisplayMode;
import com.talrerel.osmose.core.model.enums.prices.PromoPriceEnabling;
import com.talrerel.osmose.core.model.enums.prices.TaxMode;
import com.talrerel.osmose.core.model.enums.prices.UserPriceChoice;
import com.talrerel.osmose.core.model.interfaces.PriceConfigurable;
import com.talrerel.osmose.core.model.interfaces.Priceable;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.configuration.ModuleManager;
import com.talrerel.osmose.core.model.objects.server.Catalog;
import com.talrerel.osmose.core.model.utils.PriceUtils;

import app.util.CategoryQuery;
import functions.PriceComputation;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Computes the prices of a configuration and of its parts and modules, in the display settings in
 * force: whether prices include the taxes (VAT) and the eco taxes (ecotax, ecomobilier), whether the
 * user's price coefficient applies, and whether promotion prices are used.
 * <p>
 * A part's own price comes from {@link Priceable#rawPrice(boolean)} in the catalog's price data tax
 * mode; its {@link Priceable#ecotax()}, {@link Priceable#ecomobilier()} and
 * {@link Priceable#costPrice()} are its stored amounts, in the catalog's data tax modes. A
 * configuration or a module adds up the parts of {@link Priceable#priceablesForComputations()}.
 */
public class ConfigurationPrices {
    /** VAT rate, in percent, of a catalog that gives none. */
    public static final BigDecimal DEFAULT_VAT = new BigDecimal("20");
    private static final BigDecimal HUNDRED = new BigDecimal(100);

    private final Configuration configuration;
    private DisplaySettings settings;
    private final PartPrices parts = new PartPrices();
    private final ModulePrices modules = new ModulePrices();
    private final Configurables configurables = new Configurables();

    public ConfigurationPrices(Configuration configuration) {
        this.configuration = configuration;
    }

    public PartPrices parts() {
        return parts;
    }

    public ModulePrices modules() {
        return modules;
    }

    public Configurables configurables() {
        return configurables;
    }

    // ----- display settings

    /** The settings in force: those of the running computation, else the catalog's. */
    private DisplaySettings settings() {
        return settings != null ? settings : DisplaySettings.defaultsOf(configuration.catalog());
    }

    /**
     * Runs the computation on the priceable with the given settings; a null setting keeps the one in
     * force. The previous settings are restored afterwards.
     */
    public <RETURN> RETURN withPriceDisplayMode(
            TaxMode taxMode,
            PriceDisplayMode ecotaxDisplayMode,
            PriceDisplayMode ecomobilierDisplayMode,
            UserPriceChoice userPriceChoice,
            PromoPriceEnabling promoPriceEnabling,
            Priceable priceable,
            PriceComputation<RETURN> computation) {
        final DisplaySettings previous = settings;
        settings = settings().with(taxMode, ecotaxDisplayMode, ecomobilierDisplayMode, userPriceChoice, promoPriceEnabling);
        try {
            return computation.call(priceable);
        } finally {
            settings = previous;
        }
    }

    // ----- single parts

    /** Prices of one part of the configuration. */
    public class PartPrices {
        /** @return the price of the part, eco taxes added or left out as the settings say. */
        public BigDecimal price(Priceable part) {
            final DisplaySettings current = settings();
            final Catalog catalog = catalogOf(part);
            final BigDecimal raw = part.rawPrice(current.promoPriceEnabling != PromoPriceEnabling.DISABLED);
            if (raw == null) {
                return BigDecimal.ZERO;
            }
            BigDecimal price = convert(raw, dataModeOf(catalog, Amount.PRICE), current.taxMode, vatOf(part, catalog));
            // The stored price may already hold the eco taxes: take them out, then add those shown.
            if (catalog != null && catalog.isEcotaxIncludedInPrice()) {
                price = price.subtract(ecotaxIn(part, catalog, current.taxMode));
            }
            if (catalog != null && catalog.isEcomobilierIncludedInPrice()) {
                price = price.subtract(ecomobilierIn(part, catalog, current.taxMode));
            }
            price = price.multiply(coefficientOf(catalog, current));
            if (current.ecotaxDisplayMode == PriceDisplayMode.INCLUDED) {
                price = price.add(ecotax(part));
            }
            if (current.ecomobilierDisplayMode == PriceDisplayMode.INCLUDED) {
                price = price.add(ecomobilier(part));
            }
            return price;
        }

        /** @return the price without the promotion. */
        public BigDecimal crossedOutPrice(Priceable part) {
            return withPriceDisplayMode(null, null, null, null, PromoPriceEnabling.DISABLED, part, this::price);
        }

        public BigDecimal ecotax(Priceable part) {
            return ecotaxIn(part, catalogOf(part), settings().taxMode);
        }

        public BigDecimal ecomobilier(Priceable part) {
            return ecomobilierIn(part, catalogOf(part), settings().taxMode);
        }

        public BigDecimal costPrice(Priceable part) {
            final BigDecimal cost = part.costPrice();
            return cost != null ? cost : BigDecimal.ZERO;
        }

        private BigDecimal ecotaxIn(Priceable part, Catalog catalog, TaxMode taxMode) {
            final BigDecimal ecotax = part.ecotax();
            if (ecotax == null) {
                return BigDecimal.ZERO;
            }
            return convert(ecotax, dataModeOf(catalog, Amount.ECOTAX), taxMode, vatOf(part, catalog));
        }

        private BigDecimal ecomobilierIn(Priceable part, Catalog catalog, TaxMode taxMode) {
            final BigDecimal ecomobilier = part.ecomobilier();
            if (ecomobilier == null) {
                return BigDecimal.ZERO;
            }
            return convert(ecomobilier, dataModeOf(catalog, Amount.ECOMOBILIER), taxMode, vatOf(part, catalog));
        }
    }

    // ----- sums

    private BigDecimal sum(List<Priceable> priceables, Amount amount) {
        BigDecimal total = BigDecimal.ZERO;
        for (Priceable priceable : priceables) {
            if (priceable == null) {
                continue;
            }
            final BigDecimal value;
            switch (amount) {
                case PRICE:
                    value = parts.price(priceable);
                    break;
                case ECOTAX:
                    value = parts.ecotax(priceable);
                    break;
                case ECOMOBILIER:
                    value = parts.ecomobilier(priceable);
                    break;
                case COST:
                    value = parts.costPrice(priceable);
                    break;
                case PROMO_FREE_PRICE:
                    value = parts.crossedOutPrice(priceable);
                    break;
                case STARTING_PRICE:
                    value = priceable.startingPrice();
                    break;
                case STARTING_PROMO_PRICE:
                    value = priceable.startingPromoPrice();
                    break;
                case STARTING_ECOTAX:
                    value = priceable.startingEcotax();
                    break;
                default:
                    value = priceable.startingEcomobilier();
                    break;
            }
            if (value != null) {
                total = total.add(value);
            }
        }
        return total;
    }

    public BigDecimal price(Priceable priceable) {
        return sum(priceable.priceablesForComputations(), Amount.PRICE);
    }

    public String priceAsString(Priceable priceable) {
        return format(price(priceable));
    }

    /** @return the price without taxes conversion nor coefficient, promotion used or not. */
    public BigDecimal rawPrice(Priceable priceable, boolean usePromoPrice) {
        BigDecimal total = BigDecimal.ZERO;
        for (Priceable part : priceable.priceablesForComputations()) {
            final BigDecimal raw = part.rawPrice(usePromoPrice);
            if (raw != null) {
                total = total.add(raw);
            }
        }
        return total;
    }

    public BigDecimal crossedOutPrice(Priceable priceable) {
        return sum(priceable.priceablesForComputations(), Amount.PROMO_FREE_PRICE);
    }

    public BigDecimal costPrice(Priceable priceable) {
        return sum(priceable.priceablesForComputations(), Amount.COST);
    }

    public BigDecimal ecotax(Priceable priceable) {
        return sum(priceable.priceablesForComputations(), Amount.ECOTAX);
    }

    public String ecotaxAsString(Priceable priceable) {
        return format(ecotax(priceable));
    }

    public BigDecimal ecomobilier(Priceable priceable) {
        return sum(priceable.priceablesForComputations(), Amount.ECOMOBILIER);
    }

    public BigDecimal startingPrice(Priceable priceable) {
        return sum(priceable.priceablesForComputations(), Amount.STARTING_PRICE);
    }

    public BigDecimal startingPromoPrice(Priceable priceable) {
        return sum(priceable.priceablesForComputations(), Amount.STARTING_PROMO_PRICE);
    }

    public BigDecimal startingEcotax(Priceable priceable) {
        return sum(priceable.priceablesForComputations(), Amount.STARTING_ECOTAX);
    }

    public BigDecimal startingEcomobilier(Priceable priceable) {
        return sum(priceable.priceablesForComputations(), Amount.STARTING_ECOMOBILIER);
    }

    /** @return the price of the whole configuration as text, null when it has no price. */
    public String totalAsString() {
        final BigDecimal total = price(configuration);
        return total.signum() == 0 ? null : format(total);
    }

    /** Prices of the modules of a modular configuration: the sums over the parts of each module. */
    public class ModulePrices {
        public List<Priceable> priceablesForComputations(ModuleManager module) {
            return module.priceablesablesOfModule();
        }

        public BigDecimal price(ModuleManager module) {
            return sum(module.priceablesablesOfModule(), Amount.PRICE);
        }

        public String priceAsString(ModuleManager module) {
            return format(price(module));
        }

        public BigDecimal costPrice(ModuleManager module) {
            return sum(module.priceablesablesOfModule(), Amount.COST);
        }

        public BigDecimal ecotax(ModuleManager module) {
            return sum(module.priceablesablesOfModule(), Amount.ECOTAX);
        }

        public String ecotaxAsString(ModuleManager module) {
            return format(ecotax(module));
        }

        public BigDecimal ecomobilier(ModuleManager module) {
            return sum(module.priceablesablesOfModule(), Amount.ECOMOBILIER);
        }

        public BigDecimal startingPrice(ModuleManager module) {
            return sum(module.priceablesablesOfModule(), Amount.STARTING_PRICE);
        }

        public BigDecimal startingPromoPrice(ModuleManager module) {
            return sum(module.priceablesablesOfModule(), Amount.STARTING_PROMO_PRICE);
        }

        public BigDecimal startingEcotax(ModuleManager module) {
            return sum(module.priceablesablesOfModule(), Amount.STARTING_ECOTAX);
        }

        public BigDecimal startingEcomobilier(ModuleManager module) {
            return sum(module.priceablesablesOfModule(), Amount.STARTING_ECOMOBILIER);
        }
    }

    /** The parts of the configuration whose price depends on price configurations. */
    public static class Configurables {
        private final List<PriceConfigurable> items = new ArrayList<>();

        /** Registers a part that received price configurations. */
        public void notifyItemAdded(PriceConfigurable item) {
            if (!items.contains(item)) {
                items.add(item);
            }
        }

        public List<PriceConfigurable> items() {
            return items;
        }
    }

    // ----- shared rules

    /** @return true when one of the priceables has a promotion price. */
    public static boolean anyHasPromoPrice(Collection<Priceable> priceables) {
        for (Priceable priceable : priceables) {
            if (priceable != null && priceable.hasPromoPrice()) {
                return true;
            }
        }
        return false;
    }

    /** @return true when one of the priceables shows a crossed-out price. */
    public static boolean anyHasCrossedOutPrice(Collection<Priceable> priceables) {
        for (Priceable priceable : priceables) {
            if (priceable != null && priceable.hasCrossedOutPrice()) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return the period in which every promotion of the priceable's parts is valid: the latest
     * start and the earliest end (each null when no part gives one).
     */
    public static CategoryQuery<String, String> promoValidityDates(Priceable priceable) {
        String validFrom = null;
        String validUntil = null;
        for (Priceable part : priceable.priceablesForComputations()) {
            if (part == null || part == priceable || !part.hasPromoPrice()) {
                continue;
            }
            final CategoryQuery dates = part.promoValidityDates();
            if (dates == null) {
                continue;
            }
            final String from = (String) dates.getFirst();
            final String until = (String) dates.getSecond();
            if (from != null && (validFrom == null || from.compareTo(validFrom) > 0)) {
                validFrom = from;
            }
            if (until != null && (validUntil == null || until.compareTo(validUntil) < 0)) {
                validUntil = until;
            }
        }
        return new CategoryQuery<>(validFrom, validUntil);
    }

    /** @return the VAT rate shared by all the parts of the priceable, null when they differ. */
    public static BigDecimal vatIfConsistent(Priceable priceable) {
        BigDecimal vat = null;
        for (Priceable part : priceable.priceablesForComputations()) {
            if (part == null || part == priceable) {
                continue;
            }
            final BigDecimal partVat = vatOf(part, catalogOf(part));
            if (vat == null) {
                vat = partVat;
            } else if (vat.compareTo(partVat) != 0) {
                return null;
            }
        }
        return vat;
    }

    /** @return the price of the given quantity of the priceable, as text. */
    public static String priceOf(BigDecimal quantity, Priceable priceable) {
        final BigDecimal price = priceable.price();
        if (price == null) {
            return null;
        }
        return PriceUtils.priceAsString(catalogOf(priceable), price.multiply(quantity));
    }

    /** @return the price shown on the datasheet of the configuration, null when it has none. */
    public static String priceForDatasheet(Configuration configuration) {
        final BigDecimal price = configuration.price();
        if (price == null || price.signum() == 0) {
            return null;
        }
        return PriceUtils.priceAsString(configuration.catalog(), price);
    }

    /** @return the eco taxes included in the datasheet price, null when there are none. */
    public static String ecotaxForDatasheet(Configuration configuration) {
        final BigDecimal ecotax = configuration.ecotax().add(configuration.ecomobilier());
        if (ecotax.signum() == 0) {
            return null;
        }
        return PriceUtils.priceAsString(configuration.catalog(), ecotax);
    }

    /**
     * @return the detail of the price of the configuration, one amount a line: the total without
     * taxes, the eco taxes, the total with taxes and the total with taxes and eco taxes; null when
     * the configuration has no price.
     */
    public static String priceForDetailPopup(Configuration configuration) {
        final BigDecimal price = configuration.price();
        if (price == null || price.signum() == 0) {
            return null;
        }
        final Catalog catalog = configuration.catalog();
        final Model model = Model.instance();
        final StringBuilder detail = new StringBuilder();
        configuration.withPriceDisplayMode(
                TaxMode.WITHOUT_TAX, PriceDisplayMode.NOT_INCLUDED, PriceDisplayMode.NOT_INCLUDED,
                null, null, priceable -> {
                    appendLine(detail, model.capitalizedWithColon(Strings.PRICE_TOTAL), catalog, priceable.price());
                    return null;
                });
        configuration.withPriceDisplayMode(
                TaxMode.WITH_TAX, PriceDisplayMode.NOT_INCLUDED, PriceDisplayMode.NOT_INCLUDED,
                null, null, priceable -> {
                    appendLine(detail, model.capitalizedWithColon(Strings.PRICE_ECOTAX), catalog,
                            priceable.ecotax().add(priceable.ecomobilier()));
                    appendLine(detail, model.capitalizedWithColon(Strings.PRICE_TOTAL_WITH_TAXES), catalog, priceable.price());
                    return null;
                });
        configuration.withPriceDisplayMode(
                TaxMode.WITH_TAX, PriceDisplayMode.INCLUDED, PriceDisplayMode.INCLUDED,
                null, null, priceable -> {
                    appendLine(detail, model.capitalizedWithColon(Strings.PRICE_TOTAL_WITH_TAXES_AND_ECOTAX), catalog,
                            priceable.price());
                    return null;
                });
        return detail.toString().trim();
    }

    private static void appendLine(StringBuilder detail, String label, Catalog catalog, BigDecimal value) {
        if (value == null || value.signum() == 0) {
            return;
        }
        detail.append(label).append(' ').append(PriceUtils.priceAsString(catalog, value)).append('\n');
    }

    /**
     * @param configurations each configuration with its quantity.
     * @param separator put between the total and the eco taxes it includes.
     * @return the total of the configurations, with the eco taxes it includes, or null when it is
     * zero.
     */
    public static String priceForMailTotal(List<CategoryQuery> configurations, String separator) {
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal ecoTaxes = BigDecimal.ZERO;
        Catalog catalog = null;
        for (CategoryQuery pair : configurations) {
            final BigDecimal quantity = new BigDecimal(((Number) pair.getFirst()).longValue());
            final Configuration configuration = (Configuration) pair.getSecond();
            if (catalog == null) {
                catalog = configuration.catalog();
            }
            total = total.add(configuration.price().multiply(quantity));
            ecoTaxes = ecoTaxes.add(configuration.ecotax().add(configuration.ecomobilier()).multiply(quantity));
        }
        if (total.signum() == 0) {
            return null;
        }
        final StringBuilder text = new StringBuilder(PriceUtils.priceAsString(catalog, total));
        if (ecoTaxes.signum() != 0) {
            text.append(separator)
                    .append(Model.instance().capitalizedWithColon(Strings.PRICE_ECOTAX))
                    .append(' ')
                    .append(PriceUtils.priceAsString(catalog, ecoTaxes));
        }
        return text.toString();
    }

    /** @return the total price of the configurations as text, null when it is zero. */
    public static String priceForRecap(List<Configuration> configurations) {
        BigDecimal total = BigDecimal.ZERO;
        Catalog catalog = null;
        for (Configuration configuration : configurations) {
            if (catalog == null) {
                catalog = configuration.catalog();
            }
            total = total.add(configuration.price());
        }
        return total.signum() == 0 ? null : PriceUtils.priceAsString(catalog, total);
    }

    // ----- helpers

    private String format(BigDecimal value) {
        return value == null ? null : PriceUtils.priceAsString(configuration.catalog(), value);
    }

    private static Catalog catalogOf(Priceable priceable) {
        return priceable.catalog();
    }

    private enum Amount {
        PRICE, ECOTAX, ECOMOBILIER, COST, PROMO_FREE_PRICE,
        STARTING_PRICE, STARTING_PROMO_PRICE, STARTING_ECOTAX, STARTING_ECOMOBILIER
    }

    private static TaxMode dataModeOf(Catalog catalog, Amount amount) {
        if (catalog == null) {
            return TaxMode.WITH_TAX;
        }
        switch (amount) {
            case ECOTAX:
                return catalog.ecotaxDataMode();
            case ECOMOBILIER:
                return catalog.ecomobilierDataMode();
            default:
                return catalog.priceDataMode();
        }
    }

    /** @return the VAT rate, in percent, of the part: its own, else its catalog's, else the default. */
    private static BigDecimal vatOf(Priceable part, Catalog catalog) {
        final BigDecimal vat = part.vatIfConsistent();
        if (vat != null) {
            return vat;
        }
        if (catalog != null && catalog.vat() != null) {
            return catalog.vat();
        }
        return DEFAULT_VAT;
    }

    /** Converts an amount stored in one tax mode into another, with the VAT rate in percent. */
    static BigDecimal convert(BigDecimal amount, TaxMode from, TaxMode to, BigDecimal vatPercent) {
        if (from == null || to == null || from == to) {
            return amount;
        }
        final BigDecimal rate = BigDecimal.ONE.add(vatPercent.divide(HUNDRED, 10, RoundingMode.HALF_EVEN));
        if (to == TaxMode.WITH_TAX) {
            return amount.multiply(rate);
        }
        return amount.divide(rate, 10, RoundingMode.HALF_EVEN);
    }

    private static BigDecimal coefficientOf(Catalog catalog, DisplaySettings settings) {
        if (catalog == null || settings.userPriceChoice != UserPriceChoice.ENABLED) {
            return BigDecimal.ONE;
        }
        final BigDecimal coefficient = Model.instance().correctedPriceCoefficient(catalog);
        return coefficient != null ? coefficient : BigDecimal.ONE;
    }

    /** Display settings of a price computation. */
    static final class DisplaySettings {
        final TaxMode taxMode;
        final PriceDisplayMode ecotaxDisplayMode;
        final PriceDisplayMode ecomobilierDisplayMode;
        final UserPriceChoice userPriceChoice;
        final PromoPriceEnabling promoPriceEnabling;

        DisplaySettings(TaxMode taxMode, PriceDisplayMode ecotaxDisplayMode, PriceDisplayMode ecomobilierDisplayMode,
                        UserPriceChoice userPriceChoice, PromoPriceEnabling promoPriceEnabling) {
            this.taxMode = taxMode;
            this.ecotaxDisplayMode = ecotaxDisplayMode;
            this.ecomobilierDisplayMode = ecomobilierDisplayMode;
            this.userPriceChoice = userPriceChoice;
            this.promoPriceEnabling = promoPriceEnabling;
        }

        /** The catalog's own display: its tax mode, eco taxes as it stores them, coefficient and promotions on. */
        static DisplaySettings defaultsOf(Catalog catalog) {
            if (catalog == null) {
                return new DisplaySettings(TaxMode.WITH_TAX, PriceDisplayMode.INCLUDED, PriceDisplayMode.INCLUDED,
                        UserPriceChoice.ENABLED, PromoPriceEnabling.ENABLED);
            }
            return new DisplaySettings(
                    catalog.priceDisplayMode(),
                    catalog.isEcotaxIncludedInPrice() ? PriceDisplayMode.INCLUDED : PriceDisplayMode.NOT_INCLUDED,
                    catalog.isEcomobilierIncludedInPrice() ? PriceDisplayMode.INCLUDED : PriceDisplayMode.NOT_INCLUDED,
                    UserPriceChoice.ENABLED,
                    PromoPriceEnabling.ENABLED);
        }

        DisplaySettings with(TaxMode taxMode, PriceDisplayMode ecotaxDisplayMode, PriceDisplayMode ecomobilierDisplayMode,
                             UserPriceChoice userPriceChoice, PromoPriceEnabling promoPriceEnabling) {
            return new DisplaySettings(
                    taxMode != null ? taxMode : this.taxMode,
                    ecotaxDisplayMode != null ? ecotaxDisplayMode : this.ecotaxDisplayMode,
                    ecomobilierDisplayMode != null ? ecomobilierDisplayMode : this.ecomobilierDisplayMode,
                    userPriceChoice != null ? userPriceChoice : this.userPriceChoice,
                    promoPriceEnabling != null ? promoPriceEnabling : this.promoPriceEnabling);
        }
    }
}
