/*
 * Builds one catalog furniture from a filled FurnitureTempData row. The constructor copies every
 * column into final fields and derives defaults for the collision status, the dimensions mode and
 * the shade and accessory configurations. As a CategoryChild, it supplies the catalog's furniture
 * sorting, its displayed price and its family to the shared compareTo. displayedPrice prefers a
 * positive starting price and feeds listings, price sortings and the sales coefficient. The
 * dimension and detail getters turn the stored BigDecimals into display text, with units from the
 * Model's cached texts and measurement settings. Documents, variants and the option manager are
 * attached after construction: photos are split from other files, variants stay sorted with a
 * default selection, and the option manager is created lazily.
 */
package com.talrerel.osmose.core.model.objects.server;

import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.enums.Dimension;
import com.talrerel.osmose.core.model.enums.SortingOrder;
import com.talrerel.osmose.core.model.enums.application.Strings;
import com.talrerel.osmose.core.model.enums.catalog.MeasurementSystem;
import com.talrerel.osmose.core.model.enums.category_child.ChildType;
import com.talrerel.osmose.core.model.enums.furniture.AccessoryConfig;
import com.talrerel.osmose.core.model.enums.furniture.CollisionStatus;
import com.talrerel.osmose.core.model.enums.furniture.DimensionsMode;
import com.talrerel.osmose.core.model.enums.furniture.ShadeConfig;
import com.talrerel.osmose.core.model.enums.prices.PriceDisplayMode;
import com.talrerel.osmose.core.model.enums.prices.PromoPriceEnabling;
import com.talrerel.osmose.core.model.enums.prices.TaxMode;
import com.talrerel.osmose.core.model.enums.prices.UserPriceChoice;
import com.talrerel.osmose.core.model.interfaces.Optionable;
import com.talrerel.osmose.core.model.interfaces.Priceable;
import com.talrerel.osmose.core.model.interfaces.Weightable;
import com.talrerel.osmose.core.model.objects.runtime.options.OptionManager;
import com.talrerel.osmose.core.model.utils.PriceUtils;

import app.util.CategoryQuery;
import functions.PriceComputation;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A furniture of a catalog: its texts, prices, dimensions and datasheet details, the structure,
 * dressing (zones and shades) and assembly (locations and accessories) it is configured with, and
 * its photos, videos, variants and product sheet values.
 */
public class Furniture extends CategoryChild implements Priceable, Optionable, Weightable {

    /** Row of the furnitures table, refilled for each furniture read. */
    public static class FurnitureTempData {
        public long id;
        public String reference;
        public String internalReference;
        public String name;
        public String externalName;
        public String shortDescription;
        public String description;
        public String technicalDescription;
        public String commercialDescription;
        public String productAdvantages;
        public String url;
        public Long commentNumber;
        public BigDecimal popularity;
        public Long structureId;
        public Long dressingId;
        public Long themeId;
        public Long assemblyId;
        public Long collectionId;
        public Long productTypeId;
        public BigDecimal price;
        public BigDecimal ecotax;
        public BigDecimal vat;
        public String ecomobilierCode;
        public BigDecimal ecomobilier;
        public BigDecimal costPrice;
        public BigDecimal startingPrice;
        public BigDecimal startingEcomobilier;
        public BigDecimal startingEcotax;
        public BigDecimal startingPromoPrice;
        public String symbols;
        public BigDecimal x;
        public BigDecimal y;
        public BigDecimal z;
        public BigDecimal xOverall;
        public BigDecimal yOverall;
        public BigDecimal zOverall;
        public BigDecimal leftExcess;
        public BigDecimal frontExcess;
        public BigDecimal upExcess;
        public BigDecimal diameter;
        public BigDecimal volume;
        public BigDecimal weight;
        public BigDecimal maxLoad;
        public String size;
        public String materials;
        public String colors;
        public String providerName;
        public String family;
        public String subfamily;
        public Long parcelCount;
        /**
         * Pre-built so a reader can fill the parametric columns directly. The constructor hands it
         * to a new ParametricConfiguration.
         */
        public Catalog.ParametricTempData parametricTempData = new Catalog.ParametricTempData();
        public BigDecimal workspaceX;
        public BigDecimal workspaceY;
        public BigDecimal workspaceZ;
        public BigDecimal workspaceOffsetX;
        public BigDecimal workspaceOffsetY;
        public BigDecimal workspaceOffsetZ;
        public int position;
        public CollisionStatus collisionStatus;
        /** Id of the shade category shown first in the shade chooser. */
        public Long defaultProductRange;
        public Catalog catalog;
        public boolean overrideAccessoriesLocationRenaming;
        public boolean overrideAccessoriesZoneRenaming;
        public Long predefinedProjectId;
        public String classifier;
        /**
         * Defaults to true, so a row that never sets it still displays themes.
         */
        public boolean displayThemes = true;
        public boolean isModular;
        public String defaultConfigId;
        public String themeConfigTarget;
        public boolean buyable;
        public boolean forcePoi;
        /** Start and end of the highlight, in seconds, or null. */
        public Long highlightStartDate;
        public Long highlightEndDate;
        public String referencePattern;
        public DimensionsMode dimensionsMode;
        /** Whether the furniture's structure is a room. */
        public boolean isRoom;
        /** Whether the dressing and the assembly leave something to choose; null when unknown. */
        public ShadeConfig shadeConfig;
        public AccessoryConfig accessoryConfig;
        public Category parent;
        public FCollection collection;
        public PredefinedProject predefinedProject;
    }

    private final String reference;
    private final String internalReference;
    private final String externalName;
    private final String shortDescription;
    private final String description;
    private final String technicalDescription;
    private final String commercialDescription;
    private final String productAdvantages;
    private final String url;
    private final Long commentNumber;
    private final BigDecimal popularity;
    private final Long structureId;
    private final Long dressingId;
    private final Long themeId;
    private final Long assemblyId;
    private final Long collectionId;
    private final Long productTypeId;
    private final BigDecimal price;
    private final BigDecimal ecotax;
    private final BigDecimal vat;
    private final String ecomobilierCode;
    private final BigDecimal ecomobilier;
    private final BigDecimal costPrice;
    private final BigDecimal startingPrice;
    private final BigDecimal startingEcomobilier;
    private final BigDecimal startingEcotax;
    private final BigDecimal startingPromoPrice;
    private final String symbols;
    private final BigDecimal x;
    private final BigDecimal y;
    private final BigDecimal z;
    private final BigDecimal xOverall;
    private final BigDecimal yOverall;
    private final BigDecimal zOverall;
    private final BigDecimal leftExcess;
    private final BigDecimal frontExcess;
    private final BigDecimal upExcess;
    private final BigDecimal diameter;
    private final BigDecimal volume;
    private final BigDecimal weight;
    private final BigDecimal maxLoad;
    private final String size;
    private final String materials;
    private final String colors;
    private final String providerName;
    private final String family;
    private final String subfamily;
    private final Long parcelCount;
    private final ParametricConfiguration parametricConfiguration;
    private final BigDecimal workspaceX;
    private final BigDecimal workspaceY;
    private final BigDecimal workspaceZ;
    private final BigDecimal workspaceOffsetX;
    private final BigDecimal workspaceOffsetY;
    private final BigDecimal workspaceOffsetZ;
    private final CollisionStatus collisionStatus;
    private final Long defaultProductRange;
    private final boolean overrideAccessoriesLocationRenaming;
    private final boolean overrideAccessoriesZoneRenaming;
    private final Long predefinedProjectId;
    private final String classifier;
    private final boolean displayThemes;
    private final boolean isModular;
    private final String defaultConfigId;
    private final String themeConfigTarget;
    private final boolean buyable;
    private final boolean forcePoi;
    private final Long highlightStartDate;
    private final Long highlightEndDate;
    private final String referencePattern;
    private final DimensionsMode dimensionsMode;
    private final boolean isRoom;
    private final ShadeConfig shadeConfig;
    private final AccessoryConfig accessoryConfig;
    /**
     * Not final: setCollection and setPredefinedProject may replace the objects read with the row,
     * while collectionId and predefinedProjectId keep the values read.
     */
    private FCollection collection;
    private PredefinedProject predefinedProject;

    /**
     * Only documents of file type "photo", re-sorted on each addDocument call. Index 0 is the main
     * photo, and when there are several, the last one is the schematic drawing.
     */
    private final List<Photo> photos = new ArrayList<>();
    /**
     * Every non-photo document, kept in arrival order without sorting.
     */
    private final List<Document> documents = new ArrayList<>();
    /** Videos of the furniture, in catalog order; null until they are loaded. */
    public List<Video> videos;
    private final List<FurnitureDynamicField> dynamicFields = new ArrayList<>();
    /**
     * Re-sorted by FurnitureVariant's natural ordering after each addVariants call, so index 0 is
     * the fallback default.
     */
    private final List<FurnitureVariant> variants = new ArrayList<>();
    /**
     * Null until variants are added. addVariants and resetDefaultVariant set it.
     */
    private FurnitureVariant selectedVariant;
    /**
     * Transient and created by the first optionManager() call, so it is not serialized and is
     * rebuilt on first use after deserialization.
     */
    private transient OptionManager optionManager;

    public Furniture(FurnitureTempData data) {
        // The shared fields go to CategoryChild, whose sorting reads the catalog, position and
        // parent stored here.
        super(data.id, data.name, data.catalog, data.position, data.parent);
        this.reference = data.reference;
        this.internalReference = data.internalReference;
        this.externalName = data.externalName;
        this.shortDescription = data.shortDescription;
        this.description = data.description;
        this.technicalDescription = data.technicalDescription;
        this.commercialDescription = data.commercialDescription;
        this.productAdvantages = data.productAdvantages;
        this.url = data.url;
        this.commentNumber = data.commentNumber;
        this.popularity = data.popularity;
        this.structureId = data.structureId;
        this.dressingId = data.dressingId;
        this.themeId = data.themeId;
        this.assemblyId = data.assemblyId;
        this.collectionId = data.collectionId;
        this.productTypeId = data.productTypeId;
        this.price = data.price;
        this.ecotax = data.ecotax;
        this.vat = data.vat;
        this.ecomobilierCode = data.ecomobilierCode;
        this.ecomobilier = data.ecomobilier;
        this.costPrice = data.costPrice;
        this.startingPrice = data.startingPrice;
        this.startingEcomobilier = data.startingEcomobilier;
        this.startingEcotax = data.startingEcotax;
        this.startingPromoPrice = data.startingPromoPrice;
        this.symbols = data.symbols;
        this.x = data.x;
        this.y = data.y;
        this.z = data.z;
        this.xOverall = data.xOverall;
        this.yOverall = data.yOverall;
        this.zOverall = data.zOverall;
        this.leftExcess = data.leftExcess;
        this.frontExcess = data.frontExcess;
        this.upExcess = data.upExcess;
        this.diameter = data.diameter;
        this.volume = data.volume;
        this.weight = data.weight;
        this.maxLoad = data.maxLoad;
        this.size = data.size;
        this.materials = data.materials;
        this.colors = data.colors;
        this.providerName = data.providerName;
        this.family = data.family;
        this.subfamily = data.subfamily;
        this.parcelCount = data.parcelCount;
        // Always built, even from an untouched ParametricTempData. isParametric then checks its
        // three defaults.
        this.parametricConfiguration = new ParametricConfiguration(data.parametricTempData);
        this.workspaceX = data.workspaceX;
        this.workspaceY = data.workspaceY;
        this.workspaceZ = data.workspaceZ;
        this.workspaceOffsetX = data.workspaceOffsetX;
        this.workspaceOffsetY = data.workspaceOffsetY;
        this.workspaceOffsetZ = data.workspaceOffsetZ;
        // Null columns fall back to BOX for the collision status and to DEFAULT for the dimensions
        // mode, so those getters never return null.
        this.collisionStatus = data.collisionStatus != null ? data.collisionStatus : CollisionStatus.BOX;
        this.defaultProductRange = data.defaultProductRange;
        this.overrideAccessoriesLocationRenaming = data.overrideAccessoriesLocationRenaming;
        this.overrideAccessoriesZoneRenaming = data.overrideAccessoriesZoneRenaming;
        this.predefinedProjectId = data.predefinedProjectId;
        this.classifier = data.classifier;
        this.displayThemes = data.displayThemes;
        this.isModular = data.isModular;
        this.defaultConfigId = data.defaultConfigId;
        this.themeConfigTarget = data.themeConfigTarget;
        this.buyable = data.buyable;
        this.forcePoi = data.forcePoi;
        this.highlightStartDate = data.highlightStartDate;
        this.highlightEndDate = data.highlightEndDate;
        this.referencePattern = data.referencePattern;
        this.dimensionsMode = data.dimensionsMode != null ? data.dimensionsMode : DimensionsMode.DEFAULT;
        this.isRoom = data.isRoom;
        // Without a stored config, a dressing id gives CONFIGURABLE and no dressing id gives
        // NO_CONFIG. Example: dressingId 12 with shadeConfig null gives CONFIGURABLE. The
        // accessory config follows the same rule with the assembly id.
        this.shadeConfig = data.shadeConfig != null ? data.shadeConfig
                : (data.dressingId != null ? ShadeConfig.CONFIGURABLE : ShadeConfig.NO_CONFIG);
        this.accessoryConfig = data.accessoryConfig != null ? data.accessoryConfig
                : (data.assemblyId != null ? AccessoryConfig.CONFIGURABLE : AccessoryConfig.NO_CONFIG);
        this.collection = data.collection;
        this.predefinedProject = data.predefinedProject;
    }

    // ----- category child

    @Override
    public ChildType categoryChildType() {
        return ChildType.Furniture;
    }

    @Override
    protected SortingOrder catalogSorting() {
        // Reads the catalog without a null check. CategoryChild.sortingOrder calls this only when
        // catalog is non-null.
        return catalog.sorting().furnitures;
    }

    @Override
    protected BigDecimal sortingPrice() {
        // Price sortings use the listing price. A furniture without a positive price or starting
        // price compares as null, which compareNullable puts last in ascending order; the negation
        // puts it first in descending order.
        return displayedPrice();
    }

    @Override
    protected String sortingFamily() {
        // Family sortings compare this text case-insensitively, and a null family behaves like a
        // null price.
        return family;
    }

    // ----- texts

    public String reference() {
        // A null reference reads as the empty string, which reference(...) and detailsCount treat
        // as no reference.
        return reference != null ? reference : "";
    }

    /**
     * The reference given to clients and reports.
     *
     * @param usePattern give the reference pattern when the furniture has one; the pattern is
     *                   filled from the configured parts elsewhere.
     * @param fallbackOnInternalReference give the internal reference when the furniture has no
     *                                    reference.
     * @param ofSelectedVariant give the reference of the selected variant when it is not the
     *                          default one.
     */
    public String reference(boolean usePattern, boolean fallbackOnInternalReference, boolean ofSelectedVariant) {
        // The checks run in priority order: a non-default selected variant with a non-empty
        // reference, then the pattern, then the own reference, then the internal reference. A
        // default or null selection falls through to the next step.
        if (ofSelectedVariant && selectedVariant != null && !selectedVariant.isDefault()
                && selectedVariant.reference() != null && !selectedVariant.reference().isEmpty()) {
            return selectedVariant.reference();
        }
        if (usePattern && referencePattern != null && !referencePattern.isEmpty()) {
            return referencePattern;
        }
        String own = reference();
        // Example: no pattern, reference null, internal reference "INT-7" and fallback true give
        // "INT-7". With fallback false, or with a null internal reference, the result is "".
        if (own.isEmpty() && fallbackOnInternalReference && internalReference != null) {
            return internalReference;
        }
        return own;
    }

    public String internalReference() {
        return internalReference;
    }

    public String externalName() {
        return externalName;
    }

    public String shortDescription() {
        return shortDescription;
    }

    public String description() {
        return description;
    }

    public String technicalDescription() {
        return technicalDescription;
    }

    public String commercialDescription() {
        return commercialDescription;
    }

    public String productAdvantages() {
        return productAdvantages;
    }

    public String url() {
        return url;
    }

    public boolean hasUrl() {
        // Whitespace-only urls count as none; url() still returns the stored text.
        return url != null && !url.trim().isEmpty();
    }

    public String providerName() {
        return providerName;
    }

    public String family() {
        return family;
    }

    public String subfamily() {
        return subfamily;
    }

    public String classifier() {
        return classifier;
    }

    public String referencePattern() {
        return referencePattern;
    }

    public Long commentNumber() {
        return commentNumber;
    }

    public BigDecimal popularity() {
        return popularity;
    }

    // ----- linked objects

    public Long structureId() {
        return structureId;
    }

    public Long dressingId() {
        return dressingId;
    }

    public Long themeId() {
        return themeId;
    }

    public Long assemblyId() {
        return assemblyId;
    }

    public Long collectionId() {
        return collectionId;
    }

    public Long productTypeId() {
        return productTypeId;
    }

    public Long predefinedProjectId() {
        return predefinedProjectId;
    }

    /** Id of the shade category shown first, or null. */
    public Long defaultProductRange() {
        return defaultProductRange;
    }

    public FCollection collection() {
        return collection;
    }

    /**
     * Replaces the collection read with the row; collectionId keeps the value read.
     */
    public void setCollection(FCollection collection) {
        this.collection = collection;
    }

    public PredefinedProject predefinedProject() {
        return predefinedProject;
    }

    /**
     * Replaces the predefined project read with the row; predefinedProjectId keeps the value read.
     */
    public void setPredefinedProject(PredefinedProject predefinedProject) {
        this.predefinedProject = predefinedProject;
    }

    public ShadeConfig shadeConfig() {
        return shadeConfig;
    }

    public AccessoryConfig accessoryConfig() {
        return accessoryConfig;
    }

    public boolean displayThemes() {
        return displayThemes;
    }

    /** Config ids of the theme target, '|' separated in the table. */
    public String themeConfigTarget() {
        return themeConfigTarget;
    }

    public String defaultConfigId() {
        return defaultConfigId;
    }

    public boolean overrideAccessoriesLocationRenaming() {
        return overrideAccessoriesLocationRenaming;
    }

    public boolean overrideAccessoriesZoneRenaming() {
        return overrideAccessoriesZoneRenaming;
    }

    // ----- kinds

    public boolean isModular() {
        return isModular;
    }

    public boolean isRoom() {
        return isRoom;
    }

    /** Whether the user enters the dimensions of the furniture. */
    public boolean isParametric() {
        // Any one of the width, height or depth defaults being set makes the furniture parametric.
        return parametricConfiguration.widthDefault != null || parametricConfiguration.heightDefault != null
                || parametricConfiguration.depthDefault != null;
    }

    public ParametricConfiguration parametricConfiguration() {
        return parametricConfiguration;
    }

    /** Whether the furniture can be shown in 3D: it has a structure. */
    public boolean isDisplayable() {
        return structureId != null;
    }

    public boolean hasDatasheet() {
        // Without a catalog there is no datasheet.
        return catalog != null && catalog.displayDatasheet();
    }

    public boolean isBuyable() {
        return buyable;
    }

    public boolean getCanBeAddedToCart() {
        // Same value as isBuyable.
        return buyable;
    }

    /** Whether the furniture is configured only through its points of information. */
    public boolean isForcingPOI() {
        return forcePoi;
    }

    public CollisionStatus collisionStatus() {
        return collisionStatus;
    }

    public DimensionsMode dimensionsMode() {
        return dimensionsMode;
    }

    /** Whether now is within the highlight period. A missing bound leaves that side open. */
    public boolean isHighlighted() {
        // When both bounds are null there is no highlight at all, not an open-ended one.
        if (highlightStartDate == null && highlightEndDate == null) {
            return false;
        }
        // Seconds since the epoch, like the stored bounds, and both bounds are inclusive. Example:
        // start 100, end null and now 150 give true. With start 200, it stays false until second
        // 200.
        long now = System.currentTimeMillis() / 1000L;
        return (highlightStartDate == null || highlightStartDate <= now)
                && (highlightEndDate == null || now <= highlightEndDate);
    }

    // ----- prices

    /** The furniture's own price, as the server gives it. */
    @Override
    public BigDecimal price() {
        return price;
    }

    @Override
    public String priceAsString() {
        // A null price gives null text; otherwise PriceUtils formats it with this catalog.
        return price != null ? PriceUtils.priceAsString(catalog, price) : null;
    }

    /** The stored price; the furniture's promotion applies to its starting price only. */
    @Override
    public BigDecimal rawPrice(boolean usePromoPrice) {
        return price;
    }

    @Override
    public BigDecimal crossedOutPrice() {
        // The crossed-out value is the listing price, the same value the price sortings use.
        return displayedPrice();
    }

    /** A listing crosses out the starting price when a promotion price is set. */
    @Override
    public boolean hasCrossedOutPrice() {
        return hasPromoPrice();
    }

    @Override
    public boolean hasPromoPrice() {
        // A zero or negative promotion price counts as no promotion, so hasCrossedOutPrice is
        // false too.
        return startingPromoPrice != null && startingPromoPrice.signum() > 0;
    }

    /** The server gives no validity period for promotions. */
    @Override
    public CategoryQuery<String, String> promoValidityDates() {
        return new CategoryQuery<>(null, null);
    }

    @Override
    public BigDecimal ecotax() {
        return ecotax;
    }

    @Override
    public String ecotaxAsString() {
        // Same formatting as priceAsString; a null ecotax gives null text.
        return ecotax != null ? PriceUtils.priceAsString(catalog, ecotax) : null;
    }

    public BigDecimal vat() {
        return vat;
    }

    @Override
    public BigDecimal vatIfConsistent() {
        // The stored VAT is returned as is, with no consistency check here.
        return vat;
    }

    @Override
    public String ecomobilierCode() {
        return ecomobilierCode;
    }

    @Override
    public BigDecimal ecomobilier() {
        return ecomobilier;
    }

    @Override
    public BigDecimal costPrice() {
        return costPrice;
    }

    @Override
    public BigDecimal startingPrice() {
        return startingPrice;
    }

    @Override
    public BigDecimal startingEcomobilier() {
        return startingEcomobilier;
    }

    @Override
    public BigDecimal startingEcotax() {
        return startingEcotax;
    }

    @Override
    public BigDecimal startingPromoPrice() {
        return startingPromoPrice;
    }

    @Override
    public List<Priceable> priceablesForComputations() {
        // A new single-element list on each call, holding only this furniture.
        List<Priceable> priceables = new ArrayList<>(1);
        priceables.add(this);
        return priceables;
    }

    /** Outside a configuration the computation runs with the catalog's settings. */
    @Override
    public <RETURN> RETURN withPriceDisplayMode(TaxMode taxMode, PriceDisplayMode priceDisplayMode,
                                                PriceDisplayMode promoVisibilityMode, UserPriceChoice userPriceChoice,
                                                PromoPriceEnabling promoPriceEnabling,
                                                PriceComputation<RETURN> computation) {
        // Every display-mode argument is ignored, and the computation receives this furniture
        // unchanged.
        return computation.call(this);
    }

    @Override
    public OptionManager optionManager() {
        // Created once per instance and reused on later calls.
        if (optionManager == null) {
            optionManager = new OptionManager(this);
        }
        return optionManager;
    }

    /** The price a listing shows: the starting price, else the price; null when neither is set. */
    public BigDecimal displayedPrice() {
        // Only strictly positive values count. Example: starting price 0 and price 250 give 250;
        // starting price 199 and price 250 give 199; both zero or null give null.
        if (startingPrice != null && startingPrice.signum() > 0) {
            return startingPrice;
        }
        return price != null && price.signum() > 0 ? price : null;
    }

    /**
     * Whether a listing shows the furniture's price: it has one, and the catalog displays prices
     * (after the user's choice when it is taken into account).
     */
    public boolean displayPrice(UserPriceChoice userPriceChoice) {
        // Without a positive price there is nothing to show, whatever the user's choice.
        if (displayedPrice() == null) {
            return false;
        }
        // Only the ENABLED choice defers to the Model's corrected price display for the catalog.
        // Any other choice, or a missing catalog, shows the price.
        if (userPriceChoice == UserPriceChoice.ENABLED && catalog != null) {
            return Model.instance().correctedPriceDisplay(catalog);
        }
        return true;
    }

    /**
     * Sales coefficient: the displayed price, with the catalog's price coefficient, over the cost
     * price. Null without a price or a cost price.
     */
    public BigDecimal displayedSalesCoefficient() {
        BigDecimal displayed = displayedPrice();
        // A zero or negative cost price gives null, which also avoids dividing by zero.
        if (displayed == null || costPrice == null || costPrice.signum() <= 0) {
            return null;
        }
        // Without a catalog the coefficient is one. Example: displayed price 300, coefficient 1.2
        // and cost price 150 give 360 / 150 = 2.40, rounded half up to two decimals.
        BigDecimal coefficient = catalog != null ? Model.instance().correctedPriceCoefficient(catalog) : BigDecimal.ONE;
        return displayed.multiply(coefficient).divide(costPrice, 2, RoundingMode.HALF_UP);
    }

    // ----- dimensions and details

    public BigDecimal x() {
        return x;
    }

    public BigDecimal y() {
        return y;
    }

    public BigDecimal z() {
        return z;
    }

    public BigDecimal xOverall() {
        return xOverall;
    }

    public BigDecimal yOverall() {
        return yOverall;
    }

    public BigDecimal zOverall() {
        return zOverall;
    }

    public BigDecimal leftExcess() {
        return leftExcess;
    }

    public BigDecimal frontExcess() {
        return frontExcess;
    }

    public BigDecimal upExcess() {
        return upExcess;
    }

    public BigDecimal workspaceX() {
        return workspaceX;
    }

    public BigDecimal workspaceY() {
        return workspaceY;
    }

    public BigDecimal workspaceZ() {
        return workspaceZ;
    }

    public BigDecimal workspaceOffsetX() {
        return workspaceOffsetX;
    }

    public BigDecimal workspaceOffsetY() {
        return workspaceOffsetY;
    }

    public BigDecimal workspaceOffsetZ() {
        return workspaceOffsetZ;
    }

    public BigDecimal dimension(Dimension dimension) {
        // X maps to x and Y to y. Any other dimension, Z included, gives z.
        switch (dimension) {
            case X:
                return x;
            case Y:
                return y;
            default:
                return z;
        }
    }

    /** The measurement system dimensions are shown in: the application's override, else the catalog's. */
    private MeasurementSystem displayedMeasurementSystem() {
        // The application-wide override wins over the catalog, and with neither set, centimetres
        // are assumed.
        MeasurementSystem override = Model.instance().measurementSystemOverride();
        if (override != null) {
            return override;
        }
        MeasurementSystem own = catalog != null ? catalog.getMeasurementSystem() : null;
        return own != null ? own : MeasurementSystem.METRIC_CM;
    }

    /** A length of the catalog, converted to the displayed measurement system, with its unit. */
    private String lengthAsString(BigDecimal value, boolean withUnit) {
        // Stored lengths are read in the catalog's system, or in centimetres when it has none.
        // Only the centimetre and metre pair is converted; any other source and target leave the
        // number unchanged. Example: 120 from centimetres to metres becomes 1.20 and prints as
        // "1.2".
        MeasurementSystem source = catalog != null && catalog.getMeasurementSystem() != null
                ? catalog.getMeasurementSystem() : MeasurementSystem.METRIC_CM;
        MeasurementSystem target = displayedMeasurementSystem();
        BigDecimal converted = value;
        if (source == MeasurementSystem.METRIC_CM && target == MeasurementSystem.METRIC_M) {
            converted = value.movePointLeft(2);
        } else if (source == MeasurementSystem.METRIC_M && target == MeasurementSystem.METRIC_CM) {
            converted = value.movePointRight(2);
        }
        String text = numberAsString(converted);
        if (!withUnit) {
            return text;
        }
        // Any target other than METRIC_M gets the centimetre unit text.
        Strings unit = target == MeasurementSystem.METRIC_M ? Strings.FURNITURE_DIMENSION_UNIT_M
                : Strings.FURNITURE_DIMENSION_UNIT_CM;
        return text + " " + Model.instance().cachedText(unit);
    }

    private static String numberAsString(BigDecimal value) {
        // Trailing zeros are dropped without exponent notation. Example: 120.00 strips to 1.2E+2
        // with scale -1, and setScale(0) brings it back to 120; 1.50 becomes 1.5.
        BigDecimal stripped = value.stripTrailingZeros();
        if (stripped.scale() < 0) {
            stripped = stripped.setScale(0);
        }
        return stripped.toPlainString();
    }

    private static boolean isSet(BigDecimal value) {
        // Zero and negative values count as unset, and so do blank strings in the overload below.
        return value != null && value.signum() > 0;
    }

    private static boolean isSet(String value) {
        return value != null && !value.trim().isEmpty();
    }

    /** The dimension as text, e.g. "120 cm", or null when the furniture has none. */
    public String getDimensionAsString(Dimension dimension, boolean withUnit) {
        BigDecimal value = dimension(dimension);
        // Null, zero or negative dimensions give null, which detailsCount counts as a missing row.
        return isSet(value) ? lengthAsString(value, withUnit) : null;
    }

    public boolean hasDiameter() {
        return isSet(diameter);
    }

    public String diameterAsString(boolean withUnit) {
        return hasDiameter() ? lengthAsString(diameter, withUnit) : null;
    }

    public boolean hasVolume() {
        return isSet(volume);
    }

    public String volumeAsString(boolean withUnit) {
        if (!hasVolume()) {
            return null;
        }
        String text = numberAsString(volume);
        return withUnit ? text + " " + Model.instance().cachedText(Strings.FURNITURE_VOLUME_UNIT) : text;
    }

    @Override
    public BigDecimal weight() {
        return weight;
    }

    public boolean hasWeight() {
        return isSet(weight);
    }

    public String weightAsStringWithUnit() {
        // The weight is always printed with the kilogram unit and is never converted, unlike
        // lengths.
        return hasWeight()
                ? numberAsString(weight) + " " + Model.instance().cachedText(Strings.FURNITURE_WEIGHT_UNIT_KG)
                : null;
    }

    public BigDecimal maxLoad() {
        return maxLoad;
    }

    public boolean hasMaxLoad() {
        return isSet(maxLoad);
    }

    public String maxLoadAsString(boolean withUnit) {
        if (!hasMaxLoad()) {
            return null;
        }
        String text = numberAsString(maxLoad);
        return withUnit ? text + " " + Model.instance().cachedText(Strings.FURNITURE_WEIGHT_UNIT_KG) : text;
    }

    /** Title of the max load in a listing cell. */
    public String maxLoadShortTitleAsString() {
        return Model.instance().cachedText(Strings.FURNITURE_WEIGHT_MAX_KG);
    }

    public String symbols() {
        return symbols;
    }

    public boolean hasSymbols() {
        return isSet(symbols);
    }

    /**
     * Each symbol of the furniture, one glyph of the catalog's symbols font each; separators are
     * skipped.
     */
    public List<String> symbolsAsList() {
        // A null symbols text gives an empty list. Code points are walked rather than chars, so a
        // glyph outside the Basic Multilingual Plane stays one entry. Example: "A, B;C" gives [A,
        // B, C].
        List<String> list = new ArrayList<>();
        if (symbols == null) {
            return list;
        }
        symbols.codePoints().forEach(codePoint -> {
            if (!Character.isWhitespace(codePoint) && codePoint != ',' && codePoint != ';') {
                list.add(new String(Character.toChars(codePoint)));
            }
        });
        return list;
    }

    public String size() {
        return size;
    }

    public boolean hasSize() {
        return isSet(size);
    }

    public String materials() {
        return materials;
    }

    public boolean hasMaterials() {
        return isSet(materials);
    }

    public String colors() {
        return colors;
    }

    public boolean hasColors() {
        return isSet(colors);
    }

    public long parcelCount() {
        // A null count reads as 0, while hasParcelCount needs a count above zero.
        return parcelCount != null ? parcelCount : 0L;
    }

    public boolean hasParcelCount() {
        return parcelCount != null && parcelCount > 0L;
    }

    /** Values of the catalog's product sheet fields for this furniture. */
    public List<FurnitureDynamicField> dynamicFields() {
        return dynamicFields;
    }

    /**
     * Number of rows of the datasheet details: the reference, the dimensions, each detail the
     * furniture has and each product sheet value.
     */
    public int detailsCount() {
        // Each test mirrors a getter's null or has-check, so the count matches the rows those
        // getters produce. Example: reference "T1", x 120, y and z null, weight 8 and two product
        // sheet values give 1 + 1 + 1 + 2 = 5.
        int count = 0;
        if (!reference().isEmpty()) count++;
        if (getDimensionAsString(Dimension.X, true) != null) count++;
        if (getDimensionAsString(Dimension.Y, true) != null) count++;
        if (getDimensionAsString(Dimension.Z, true) != null) count++;
        if (hasDiameter()) count++;
        if (hasVolume()) count++;
        if (hasWeight()) count++;
        if (hasMaxLoad()) count++;
        if (hasSymbols()) count++;
        if (hasSize()) count++;
        if (hasColors()) count++;
        if (hasMaterials()) count++;
        if (hasParcelCount()) count++;
        return count + dynamicFields.size();
    }

    // ----- documents

    /** Photos of the furniture, in position order: the first is the main photo. */
    public List<Photo> photos() {
        return photos;
    }

    public Photo photo() {
        return photos.isEmpty() ? null : photos.get(0);
    }

    /** Local path (or url) of the main photo, or null. */
    public String mainPhoto() {
        Photo main = photo();
        return main != null ? Model.files().filePathOrUrl(main.asDocument()) : null;
    }

    /**
     * Local path (or url) of the schematic drawing: the last photo of a furniture that has several,
     * else the main photo.
     */
    public String schematicPhoto() {
        // With one photo, the schematic and the main photo are the same file; with none, both are
        // null.
        if (photos.size() > 1) {
            return Model.files().filePathOrUrl(photos.get(photos.size() - 1).asDocument());
        }
        return mainPhoto();
    }

    /** Photos of the album tab: all the photos but the main one. */
    public List<Photo> albumPhotos() {
        // A new list on each call, so changing it leaves photos untouched. Example: three photos
        // give the second and third.
        return photos.size() <= 1 ? new ArrayList<>() : new ArrayList<>(photos.subList(1, photos.size()));
    }

    public boolean hasAlbum() {
        return !albumPhotos().isEmpty();
    }

    /** Other documents of the furniture (3D models, anchors...). */
    public List<Document> documents() {
        return documents;
    }

    public void addDocument(Document document) {
        // Photos are wrapped and re-sorted so index 0 stays the main photo. Any other file type is
        // appended to documents unsorted.
        if ("photo".equals(document.fileType())) {
            photos.add(new Photo(document));
            Collections.sort(photos);
        } else {
            documents.add(document);
        }
    }

    // ----- variants

    public List<FurnitureVariant> variants() {
        return variants;
    }

    public void addVariants(List<FurnitureVariant> newVariants) {
        // Sorting after each batch keeps the whole list ordered across calls. An existing
        // selection is kept, and only a missing one is replaced by the default.
        variants.addAll(newVariants);
        Collections.sort(variants);
        if (selectedVariant == null) {
            resetDefaultVariant();
        }
    }

    public FurnitureVariant selectedVariant() {
        return selectedVariant;
    }

    public void selectVariant(FurnitureVariant variant) {
        // Accepts any variant, null included. reference(...) then falls through for a null or
        // default selection.
        this.selectedVariant = variant;
    }

    /** Selects the default variant again, or the first one when none is the default. */
    public void resetDefaultVariant() {
        FurnitureVariant chosen = null;
        // The first variant flagged default, in sorted order, wins; otherwise the first sorted
        // variant is chosen. An empty list leaves the selection null.
        for (FurnitureVariant variant : variants) {
            if (variant.isDefault()) {
                chosen = variant;
                break;
            }
        }
        if (chosen == null && !variants.isEmpty()) {
            chosen = variants.get(0);
        }
        selectedVariant = chosen;
    }

    @Override
    public String toString() {
        return "Furniture(" + id + ", " + name + ")";
    }
}
