/*
 * Catalog holds the settings of one catalog, built once from a CatalogTempData row that the reader
 * fills. The constructor copies the scalar fields and packs the five option texts and the five
 * option numbers into arrays. It copies the sorting settings and builds a ParametricConfiguration
 * and a SearchConfiguration from the nested temp objects, so later refills of the row do not reach
 * the catalog. After construction, addDocument adds photos, kept sorted, and collects ttf fonts.
 * symbolsFont stays mutable. Catalogs are equal and hash by id alone, and they order by name,
 * ignoring case, then by id.
 */
package com.talrerel.osmose.core.model.objects.server;

import y5.PhotoStyle;

import com.talrerel.osmose.core.model.enums.SortingOrder;
import com.talrerel.osmose.core.model.enums.catalog.MeasurementSystem;
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d;
import com.talrerel.osmose.core.model.enums.furniture.FurnitureDescTabs;
import com.talrerel.osmose.core.model.enums.furniture.SearchField;
import com.talrerel.osmose.core.model.enums.prices.TaxMode;
import com.talrerel.osmose.core.model.objects.runtime.TranslationChoice;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A catalog: its texts, photo styles, dimension names, currency and price settings, the sorting of
 * each kind of item, the default parametric bounds and the furniture search configuration.
 */
public class Catalog implements Serializable, Comparable<Catalog> {

    /** Default bounds of the parametric dimensions. */
    public static class ParametricTempData implements Serializable {
        /**
         * Each bound starts null until the reader sets it. The constructor hands the whole object
         * to ParametricConfiguration rather than reading these fields itself.
         */
        public BigDecimal depthDefault;
        public BigDecimal depthMax;
        public BigDecimal depthMin;
        public BigDecimal heightDefault;
        public BigDecimal heightMax;
        public BigDecimal heightMin;
        public BigDecimal widtDefault;
        public BigDecimal widthMax;
        public BigDecimal widthMin;
        public BigDecimal doorMaximumSize;
        public BigDecimal doorMinimumSize;
    }

    /** How each kind of item of the catalog is sorted. */
    public static class SortingTempData implements Serializable {
        /**
         * Every kind starts at POSITION, so a row that leaves a kind unset still has that kind
         * sorted by position.
         */
        public SortingOrder accessories = SortingOrder.POSITION;
        public SortingOrder accessoryCategories = SortingOrder.POSITION;
        public SortingOrder assemblyLocations = SortingOrder.POSITION;
        public SortingOrder assemblyThemes = SortingOrder.POSITION;
        public SortingOrder serverCaptures = SortingOrder.POSITION;
        public SortingOrder categories = SortingOrder.POSITION;
        public SortingOrder dressingThemes = SortingOrder.POSITION;
        public SortingOrder furnitures = SortingOrder.POSITION;
        public SortingOrder furnitureVariants = SortingOrder.POSITION;
        public SortingOrder shades = SortingOrder.POSITION;
        public SortingOrder shadeCategories = SortingOrder.POSITION;
        public SortingOrder tags = SortingOrder.POSITION;
        public SortingOrder videos = SortingOrder.POSITION;
        public SortingOrder zones = SortingOrder.POSITION;

        /**
         * The catalog stores this copy instead of the row's object, so refilling or changing the
         * temp data for the next catalog read leaves this catalog's sorting unchanged.
         */
        SortingTempData copy() {
            SortingTempData copy = new SortingTempData();
            copy.accessories = accessories;
            copy.accessoryCategories = accessoryCategories;
            copy.assemblyLocations = assemblyLocations;
            copy.assemblyThemes = assemblyThemes;
            copy.serverCaptures = serverCaptures;
            copy.categories = categories;
            copy.dressingThemes = dressingThemes;
            copy.furnitures = furnitures;
            copy.furnitureVariants = furnitureVariants;
            copy.shades = shades;
            copy.shadeCategories = shadeCategories;
            copy.tags = tags;
            copy.videos = videos;
            copy.zones = zones;
            return copy;
        }
    }

    /** Which predefined furniture search fields the catalog enables, and their names. */
    public static class SearchTempData implements Serializable {
        /**
         * Each enabled flag pairs with the name that follows it. SearchConfiguration turns each
         * pair into one predefined ProductSheetField.
         */
        public boolean xSearchEnabled;
        public String xSearchName;
        public boolean ySearchEnabled;
        public String ySearchName;
        public boolean zSearchEnabled;
        public String zSearchName;
        public boolean nameSearchEnabled;
        public String nameSearchName;
        public boolean referenceSearchEnabled;
        public String referenceSearchName;
        public boolean collectionSearchEnabled;
        public String collectionSearchName;
        public boolean providerSearchEnabled;
        public String providerSearchName;
        /**
         * This list starts empty rather than null. SearchConfiguration copies it, so the reader
         * can keep using this list afterwards.
         */
        public List<ProductSheetField> genericItems = new ArrayList<>();
    }

    /** Row of the catalogs table, refilled for each catalog read. */
    public static class CatalogTempData {
        /**
         * The nested temp objects are created with each row, so the reader fills their fields
         * directly. The constructor needs sortingTempData to exist because it calls copy() on it.
         */
        public long id;
        public String name;
        public String shortName;
        public String description;
        public List<FurnitureDescTabs.ServerTabs> furnitureDescriptionTabs = new ArrayList<>();
        public Mode3d visualizationMode;
        public int companyId;
        public PhotoStyle catalogThumbnailPhotoStyle;
        public PhotoStyle categoryPhotoStyle;
        public PhotoStyle accessoriesPhotoStyle;
        public PhotoStyle accessoryCategoriesPhotoStyle;
        public PhotoStyle shadesPhotoStyle;
        public PhotoStyle shadeCategoriesPhotoStyle;
        public String xDimensionName;
        public String yDimensionName;
        public String zDimensionName;
        public String currency;
        public long primaryCategoryId;
        public long secondaryCategoryId;
        public boolean displayDatasheet;
        public boolean displayExtendedCells;
        public BigDecimal defaultPriceCoefficient;
        /**
         * optionString1 to optionString5 become entries 0 to 4 of the catalog's optionStrings
         * array, read back through optionString(1) to optionString(5).
         */
        public String optionString1;
        public String optionString2;
        public String optionString3;
        public String optionString4;
        public String optionString5;
        public String optionNumber1;
        public String optionNumber2;
        public String optionNumber3;
        public String optionNumber4;
        public String optionNumber5;
        public ParametricTempData parametricTempData = new ParametricTempData();
        public SortingTempData sortingTempData = new SortingTempData();
        public SearchTempData searchTempData = new SearchTempData();
        public MeasurementSystem measurementSystem;
        public TranslationChoice translationChoice;
        public String cartUrl;
        public TaxMode priceDisplayMode;
        public TaxMode priceDataMode;
        public TaxMode ecotaxDataMode;
        public TaxMode ecomobilierDataMode;
        public boolean isEcotaxIncludedInPrice;
        public boolean isEcomobilierIncludedInPrice;
        public BigDecimal vat;
    }

    /**
     * The furniture search of a catalog: its predefined fields (enabled or not) and the searchable
     * fields of its product sheet.
     */
    public static class SearchConfiguration implements Serializable {
        public final ProductSheetField simpleSearch;
        public final ProductSheetField nameItem;
        public final ProductSheetField referenceItem;
        public final ProductSheetField collectionItem;
        public final ProductSheetField providerItem;
        public final ProductSheetField xItem;
        public final ProductSheetField yItem;
        public final ProductSheetField zItem;
        public final List<ProductSheetField> genericItems;

        SearchConfiguration(SearchTempData data, String xName, String yName, String zName) {
            // The simple search field is always built as enabled and has no names, whatever the
            // row says.
            simpleSearch = ProductSheetField.predefined(SearchField.SIMPLE_SEARCH, true, null, null);
            // The four text fields pass their configured search name as both name arguments.
            nameItem = ProductSheetField.predefined(SearchField.NAME, data.nameSearchEnabled, data.nameSearchName,
                    data.nameSearchName);
            referenceItem = ProductSheetField.predefined(SearchField.REFERENCE, data.referenceSearchEnabled,
                    data.referenceSearchName, data.referenceSearchName);
            collectionItem = ProductSheetField.predefined(SearchField.COLLECTION, data.collectionSearchEnabled,
                    data.collectionSearchName, data.collectionSearchName);
            providerItem = ProductSheetField.predefined(SearchField.PROVIDER, data.providerSearchEnabled,
                    data.providerSearchName, data.providerSearchName);
            // The dimension fields differ from the text fields: the catalog's dimension name goes
            // in the third argument and the configured search name in the fourth.
            xItem = ProductSheetField.predefined(SearchField.DIMENSION_X, data.xSearchEnabled, xName, data.xSearchName);
            yItem = ProductSheetField.predefined(SearchField.DIMENSION_Y, data.ySearchEnabled, yName, data.ySearchName);
            zItem = ProductSheetField.predefined(SearchField.DIMENSION_Z, data.zSearchEnabled, zName, data.zSearchName);
            // A null list from the row becomes an empty list, so isSearchEnabled can loop over it
            // without a null check.
            genericItems = data.genericItems != null ? new ArrayList<>(data.genericItems) : new ArrayList<>();
        }

        /** Whether any field of the search is enabled. */
        public boolean isSearchEnabled() {
            // Only the seven row-driven predefined fields are checked here. simpleSearch is left
            // out, so its always-enabled state alone never makes this method return true.
            if (nameItem.searchType().isEnabled() || referenceItem.searchType().isEnabled()
                    || collectionItem.searchType().isEnabled() || providerItem.searchType().isEnabled()
                    || xItem.searchType().isEnabled() || yItem.searchType().isEnabled()
                    || zItem.searchType().isEnabled()) {
                return true;
            }
            // The first enabled generic field ends the loop. With no predefined field enabled and
            // an empty generic list, the result is false.
            for (ProductSheetField item : genericItems) {
                if (item.searchType().isEnabled()) {
                    return true;
                }
            }
            return false;
        }
    }

    private final long id;
    private final String name;
    private final String shortName;
    private final String description;
    private final List<FurnitureDescTabs.ServerTabs> furnitureDescriptionTabs;
    private final Mode3d visualizationMode;
    private final int companyId;
    private final PhotoStyle catalogThumbnailPhotoStyle;
    private final PhotoStyle categoryPhotoStyle;
    private final PhotoStyle accessoriesPhotoStyle;
    private final PhotoStyle accessoryCategoriesPhotoStyle;
    private final PhotoStyle shadesPhotoStyle;
    private final PhotoStyle shadeCategoriesPhotoStyle;
    private final String xDimensionName;
    private final String yDimensionName;
    private final String zDimensionName;
    private final String currency;
    private final long primaryCategoryId;
    private final long secondaryCategoryId;
    private final boolean displayDatasheet;
    private final boolean displayExtendedCells;
    private final BigDecimal defaultPriceCoefficient;
    /**
     * Both option arrays always have length 5, and option number n sits at index n - 1.
     */
    private final String[] optionStrings;
    private final String[] optionNumbers;
    private final ParametricConfiguration parametricConfiguration;
    /**
     * This holds the copy made in the constructor. sorting() returns this same object, so changes
     * to its public fields change this catalog's sorting.
     */
    private final SortingTempData sorting;
    private final SearchConfiguration searchConfiguration;
    private final MeasurementSystem measurementSystem;
    private final TranslationChoice translationChoice;
    private final String cartUrl;
    private final TaxMode priceDisplayMode;
    private final TaxMode priceDataMode;
    private final TaxMode ecotaxDataMode;
    private final TaxMode ecomobilierDataMode;
    private final boolean isEcotaxIncludedInPrice;
    private final boolean isEcomobilierIncludedInPrice;
    private final BigDecimal vat;
    /**
     * addDocument keeps this list sorted after every add, which photo() relies on to pick the
     * first entry.
     */
    private final List<Photo> photos = new ArrayList<>();
    private final List<Document> fonts = new ArrayList<>();
    /** Font that draws the catalog's furniture symbols, or null. */
    public Document symbolsFont;

    public Catalog(CatalogTempData data) {
        this.id = data.id;
        this.name = data.name;
        this.shortName = data.shortName;
        this.description = data.description;
        // A null list from the row becomes an empty list, so getFurnitureDescriptionTabs never
        // returns null. The copy also keeps later changes to the row's list out of the catalog.
        this.furnitureDescriptionTabs = data.furnitureDescriptionTabs != null
                ? new ArrayList<>(data.furnitureDescriptionTabs) : new ArrayList<>();
        this.visualizationMode = data.visualizationMode;
        this.companyId = data.companyId;
        this.catalogThumbnailPhotoStyle = data.catalogThumbnailPhotoStyle;
        this.categoryPhotoStyle = data.categoryPhotoStyle;
        this.accessoriesPhotoStyle = data.accessoriesPhotoStyle;
        this.accessoryCategoriesPhotoStyle = data.accessoryCategoriesPhotoStyle;
        this.shadesPhotoStyle = data.shadesPhotoStyle;
        this.shadeCategoriesPhotoStyle = data.shadeCategoriesPhotoStyle;
        this.xDimensionName = data.xDimensionName;
        this.yDimensionName = data.yDimensionName;
        this.zDimensionName = data.zDimensionName;
        this.currency = data.currency;
        this.primaryCategoryId = data.primaryCategoryId;
        this.secondaryCategoryId = data.secondaryCategoryId;
        this.displayDatasheet = data.displayDatasheet;
        this.displayExtendedCells = data.displayExtendedCells;
        this.defaultPriceCoefficient = data.defaultPriceCoefficient;
        // The array order matches the option numbers, so optionString(1) reads optionString1 and
        // optionString(5) reads optionString5. The same holds for optionNumbers.
        this.optionStrings = new String[]{data.optionString1, data.optionString2, data.optionString3,
                data.optionString4, data.optionString5};
        this.optionNumbers = new String[]{data.optionNumber1, data.optionNumber2, data.optionNumber3,
                data.optionNumber4, data.optionNumber5};
        this.parametricConfiguration = new ParametricConfiguration(data.parametricTempData);
        // copy() runs on the sortingTempData that CatalogTempData creates with each row. The
        // catalog keeps its own instance.
        this.sorting = data.sortingTempData.copy();
        // The raw dimension names are passed along, so the x, y and z search fields carry the
        // catalog's own names for its dimensions.
        this.searchConfiguration = new SearchConfiguration(data.searchTempData, data.xDimensionName,
                data.yDimensionName, data.zDimensionName);
        this.measurementSystem = data.measurementSystem;
        this.translationChoice = data.translationChoice;
        this.cartUrl = data.cartUrl;
        this.priceDisplayMode = data.priceDisplayMode;
        this.priceDataMode = data.priceDataMode;
        this.ecotaxDataMode = data.ecotaxDataMode;
        this.ecomobilierDataMode = data.ecomobilierDataMode;
        this.isEcotaxIncludedInPrice = data.isEcotaxIncludedInPrice;
        this.isEcomobilierIncludedInPrice = data.isEcomobilierIncludedInPrice;
        this.vat = data.vat;
    }

    public long getId() {
        return id;
    }

    public long id() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Catalogs list by name, ignoring case (a missing name first), then by id.
     */
    @Override
    public int compareTo(Catalog other) {
        // Null names become empty texts, which sort before any non-empty name.
        String mine = name != null ? name : "";
        String theirs = other.name != null ? other.name : "";
        // Case is ignored, so "alpha" comes before "Beta", while plain compareTo would put "Beta"
        // first. Names equal apart from case, such as "Oak" and "oak", fall back to the id.
        int byName = String.CASE_INSENSITIVE_ORDER.compare(mine, theirs);
        return byName != 0 ? byName : Long.compare(id, other.id);
    }

    public String getShortName() {
        return shortName;
    }

    public String getDescription() {
        return description;
    }

    public List<FurnitureDescTabs.ServerTabs> getFurnitureDescriptionTabs() {
        return furnitureDescriptionTabs;
    }

    public Mode3d getVisualizationMode() {
        return visualizationMode;
    }

    public int getCompanyId() {
        return companyId;
    }

    public PhotoStyle catalogThumbnailPhotoStyle() {
        return catalogThumbnailPhotoStyle;
    }

    public PhotoStyle categoryPhotoStyle() {
        return categoryPhotoStyle;
    }

    public PhotoStyle accessoriesPhotoStyle() {
        return accessoriesPhotoStyle;
    }

    public PhotoStyle accessoryCategoriesPhotoStyle() {
        return accessoryCategoriesPhotoStyle;
    }

    public PhotoStyle shadesPhotoStyle() {
        return shadesPhotoStyle;
    }

    public PhotoStyle shadeCategoriesPhotoStyle() {
        return shadeCategoriesPhotoStyle;
    }

    public String xDimensionName() {
        return xDimensionName;
    }

    public String yDimensionName() {
        return yDimensionName;
    }

    public String zDimensionName() {
        return zDimensionName;
    }

    public String currency() {
        return currency;
    }

    /** The currency, never null: an empty text when the catalog has none. */
    public String safeCurrency() {
        return currency != null ? currency : "";
    }

    /** Whether the catalog binds the first home button to one of its categories. */
    public boolean hasPrimaryBinding() {
        // Ids of zero or below mean no binding. primaryBinding still returns the raw value, so
        // callers check this method first.
        return primaryCategoryId > 0L;
    }

    public long primaryBinding() {
        return primaryCategoryId;
    }

    /** Whether the catalog binds the second home button to one of its categories. */
    public boolean hasSecondaryBinding() {
        // The same rule as hasPrimaryBinding: any id above zero counts as a bound category.
        return secondaryCategoryId > 0L;
    }

    public long secondaryBinding() {
        return secondaryCategoryId;
    }

    public boolean displayDatasheet() {
        return displayDatasheet;
    }

    public boolean extendedCells() {
        return displayExtendedCells;
    }

    /** The coefficient applied to server prices; 1 when the catalog sets none. */
    public BigDecimal priceCoefficient() {
        // A null or zero coefficient gives ONE. signum ignores scale, so 0.00 also gives 1. A
        // value of 1.2 or a negative value is returned unchanged.
        return defaultPriceCoefficient != null && defaultPriceCoefficient.signum() != 0
                ? defaultPriceCoefficient : BigDecimal.ONE;
    }

    /** The catalog's option text number 1 to 5, or null. */
    public String optionString(int number) {
        // For example, optionString(3) reads index 2, which holds optionString3. Numbers outside 1
        // to 5, such as 0 or 6, return null instead of throwing.
        return number >= 1 && number <= optionStrings.length ? optionStrings[number - 1] : null;
    }

    /** The catalog's option number label 1 to 5, or null. */
    public String optionNumber(int number) {
        // Same bounds rule as optionString: optionNumber(5) reads index 4, and any other
        // out-of-range number gives null.
        return number >= 1 && number <= optionNumbers.length ? optionNumbers[number - 1] : null;
    }

    public ParametricConfiguration parametricConfiguration() {
        return parametricConfiguration;
    }

    public SortingTempData sorting() {
        return sorting;
    }

    public SearchConfiguration searchConfiguration() {
        return searchConfiguration;
    }

    public MeasurementSystem getMeasurementSystem() {
        return measurementSystem;
    }

    public MeasurementSystem measurementSystem() {
        return measurementSystem;
    }

    public TranslationChoice getTranslationChoice() {
        return translationChoice;
    }

    public String cartUrl() {
        return cartUrl;
    }

    public TaxMode priceDisplayMode() {
        return priceDisplayMode;
    }

    public TaxMode priceDataMode() {
        return priceDataMode;
    }

    public TaxMode ecotaxDataMode() {
        return ecotaxDataMode;
    }

    public TaxMode ecomobilierDataMode() {
        return ecomobilierDataMode;
    }

    public boolean isEcotaxIncludedInPrice() {
        return isEcotaxIncludedInPrice;
    }

    public boolean isEcomobilierIncludedInPrice() {
        return isEcomobilierIncludedInPrice;
    }

    public BigDecimal vat() {
        return vat;
    }

    /** The catalog's thumbnail: its first photo by position, or null. */
    public Photo photo() {
        // Because addDocument sorts after each add, index 0 is the smallest photo by Photo's own
        // ordering.
        return photos.isEmpty() ? null : photos.get(0);
    }

    public List<Photo> photos() {
        return photos;
    }

    public Document symbolsFont() {
        return symbolsFont;
    }

    public void setSymbolsFont(Document symbolsFont) {
        this.symbolsFont = symbolsFont;
    }

    /** Font documents of the catalog. */
    public List<Document> fonts() {
        return fonts;
    }

    /** Photos are kept in position order; ttf files are the catalog's fonts. */
    public void addDocument(Document document) {
        // The constant is on the left of equals, so a document with a null file type matches
        // neither branch and is ignored.
        if ("photo".equals(document.fileType())) {
            photos.add(new Photo(document));
            // The whole list is re-sorted after each photo, so it stays ordered at every point,
            // not just after loading finishes.
            Collections.sort(photos);
        } else if ("ttf".equals(document.fileType())) {
            // Fonts stay in the order they arrive. Adding a ttf here does not set symbolsFont,
            // which only setSymbolsFont or a direct field write changes.
            fonts.add(document);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // This uses instanceof, so a subclass instance with the same id counts as equal.
        // BaseTarget and BaseTheme instead require the same class.
        if (!(o instanceof Catalog)) return false;
        return id == ((Catalog) o).id;
    }

    @Override
    public int hashCode() {
        // Hashing by id alone matches equals, which also compares only the id.
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        return "Catalog(" + id + ", " + name + ")";
    }
}
