/*
 * Serves as the base of every furniture part. The server columns are copied once from a
 * BasePartTempData row into a PartData that the copies of a part share, while the relationship and
 * the transient configuration belong to each copy. Subclasses make copies through the protected
 * copy constructor and withRuntimeInfoOf. Price getters ask the linked configuration's prices when
 * there is one and otherwise fall back to the stored values. The tax and starting-price getters
 * return null here, leaving them to subclasses. Parts sort by position then id, and are equal by
 * id and relationship.
 */
package com.talrerel.osmose.core.model.objects.server;

import com.talrerel.osmose.core.model.enums.enums_3d.ConfigurationPartType;
import com.talrerel.osmose.core.model.enums.prices.PriceDisplayMode;
import com.talrerel.osmose.core.model.enums.prices.PromoPriceEnabling;
import com.talrerel.osmose.core.model.enums.prices.TaxMode;
import com.talrerel.osmose.core.model.enums.prices.UserPriceChoice;
import com.talrerel.osmose.core.model.interfaces.Modelable;
import com.talrerel.osmose.core.model.interfaces.Modifiable;
import com.talrerel.osmose.core.model.interfaces.Optionable;
import com.talrerel.osmose.core.model.interfaces.Priceable;
import com.talrerel.osmose.core.model.interfaces.parts.FurniturePart;
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.options.OptionManager;
import com.talrerel.osmose.core.model.objects.server.parts.categories.PartCategory;

import app.util.CategoryQuery;
import functions.PriceComputation;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A part of a configured furniture: its structure, an accessory or a shade. The server data is
 * shared between the copies of a part; each copy has its own runtime information: the place it
 * is put on (its relationship) and the configuration it belongs to.
 */
public abstract class BasePart implements FurniturePart, Priceable, Optionable, Modelable, Serializable, Comparable<BasePart> {

    /** Columns shared by the parts tables, refilled for each part read. */
    public static class BasePartTempData {
        public long id;
        public Long productTypeId;
        public String name;
        public String externalName;
        public String description;
        public BigDecimal price;
        public BigDecimal costPrice;
        public Catalog catalog;
        public String reference;
        public String internalReference;
        public String configChoice;
        public BigDecimal surface;
        /** Price categories, ',' separated. */
        public String categories;
        public int position;
        public String family;
        public String subfamily;
        public String classifier;
        /**
         * This flag and isVisibleInRecap start true, so a row that leaves them unset yields a
         * business item that shows in the recap.
         */
        public boolean isBusinessItem = true;
        public String referencePattern;
        public boolean isVisibleInRecap = true;
    }

    /** Server data of a part, shared by its copies. */
    protected static class PartData implements Serializable {
        final long id;
        final Long productTypeId;
        final String name;
        final String externalName;
        final String description;
        final BigDecimal price;
        final BigDecimal costPrice;
        final Catalog catalog;
        final String reference;
        final String internalReference;
        final String configChoice;
        final BigDecimal surface;
        /**
         * Parsed once from the comma-separated column into an unmodifiable list.
         */
        final List<String> categories;
        final int position;
        final String family;
        final String subfamily;
        final String classifier;
        final boolean isBusinessItem;
        final String referencePattern;
        final boolean isVisibleInRecap;
        /**
         * These collections are mutable and live in the shared data, so documents or categories
         * added through one copy are seen by all copies.
         */
        final Collection<PartCategory> partCategories = new LinkedHashSet<>();
        final List<Photo> photos = new ArrayList<>();
        final List<Document> models = new ArrayList<>();

        /**
         * Copies the row's values so the temp object can be refilled for the next part.
         */
        PartData(BasePartTempData data) {
            id = data.id;
            productTypeId = data.productTypeId;
            name = data.name;
            externalName = data.externalName;
            description = data.description;
            price = data.price;
            costPrice = data.costPrice;
            catalog = data.catalog;
            reference = data.reference;
            internalReference = data.internalReference;
            configChoice = data.configChoice;
            surface = data.surface;
            categories = splitCategories(data.categories);
            position = data.position;
            family = data.family;
            subfamily = data.subfamily;
            classifier = data.classifier;
            isBusinessItem = data.isBusinessItem;
            referencePattern = data.referencePattern;
            isVisibleInRecap = data.isVisibleInRecap;
        }

        private static List<String> splitCategories(String categories) {
            // Entries are trimmed and blank ones dropped: "Woods, ,Light" gives [Woods, Light],
            // and a null column gives an empty list.
            List<String> list = new ArrayList<>();
            if (categories != null) {
                for (String category : categories.split(",")) {
                    if (!category.trim().isEmpty()) {
                        list.add(category.trim());
                    }
                }
            }
            return Collections.unmodifiableList(list);
        }
    }

    protected final PartData data;
    /**
     * Where this copy is put; it is part of equals and hashCode, so changing it through
     * setRelationship changes the part's identity in hash-based collections.
     */
    private PartInstance relationship;
    /**
     * Transient: after deserialization the part has no configuration, so the price getters fall
     * back to the stored values until linkTo is called again.
     */
    private transient Configuration configuration;
    private transient OptionManager optionManager;

    protected BasePart(BasePartTempData tempData) {
        this.data = new PartData(tempData);
    }

    /** A copy sharing the server data, put on the given place and not yet in a configuration. */
    protected BasePart(BasePart other, PartInstance relationship) {
        // Shares the server data and starts with no configuration; withRuntimeInfoOf adds the
        // configuration when a copy should keep it.
        this.data = other.data;
        this.relationship = relationship;
    }

    /** A copy with the same place and configuration. */
    public abstract BasePart copy();

    /** A copy put on another place, in no configuration yet. */
    public abstract BasePart copyWithoutRuntimeInfo(PartInstance relationship);

    /** Copies the runtime information of this part into a copy of it. */
    protected <T extends BasePart> T withRuntimeInfoOf(T copy) {
        ((BasePart) copy).configuration = configuration;
        // Only the configuration is set here; the relationship was already passed to the copy's
        // constructor, and the option manager is left for the copy to build on first use.
        return copy;
    }

    // ----- server data

    public long id() {
        return data.id;
    }

    public Long productTypeId() {
        return data.productTypeId;
    }

    public String name() {
        return data.name;
    }

    public String externalName() {
        return data.externalName;
    }

    public String description() {
        return data.description;
    }

    @Override
    public Catalog catalog() {
        return data.catalog;
    }

    public String reference() {
        return data.reference;
    }

    public String internalReference() {
        return data.internalReference;
    }

    /** Name of the part as the configuration files and links name it, or null. */
    public String configChoice() {
        return data.configChoice;
    }

    public BigDecimal surface() {
        return data.surface;
    }

    /** Price categories of the part. */
    public List<String> categories() {
        return data.categories;
    }

    public int position() {
        return data.position;
    }

    public String family() {
        return data.family;
    }

    public String subFamily() {
        return data.subfamily;
    }

    public String classifier() {
        return data.classifier;
    }

    public boolean isBusinessItem() {
        return data.isBusinessItem;
    }

    public String referencePattern() {
        return data.referencePattern;
    }

    public boolean isVisibleInRecap() {
        return data.isVisibleInRecap;
    }

    /** The name followed by the names of the part's categories, e.g. "Oak (Woods, Light)". */
    public String nameWithCategories() {
        // A null name becomes "", so a nameless part in category Woods gives " (Woods)".
        String name = data.name != null ? data.name : "";
        if (data.partCategories.isEmpty()) {
            return name;
        }
        StringBuilder builder = new StringBuilder(name).append(" (");
        boolean first = true;
        for (PartCategory category : data.partCategories) {
            if (!first) {
                builder.append(", ");
            }
            builder.append(category.name());
            first = false;
        }
        return builder.append(')').toString();
    }

    /** Categories of the part in the choosers; filled once per part. */
    public Collection<PartCategory> partCategories() {
        return data.partCategories;
    }

    // ----- documents

    public List<Photo> photos() {
        return data.photos;
    }

    public Photo photo() {
        // Photos are kept sorted by addDocument, so this is the first one in their sort order.
        return data.photos.isEmpty() ? null : data.photos.get(0);
    }

    @Override
    public List<Document> models() {
        return data.models;
    }

    @Override
    public List<Document> models(String fileType) {
        List<Document> models = new ArrayList<>();
        for (Document document : data.models) {
            // A null file type matches only documents whose own file type is null.
            if (fileType == null ? document.fileType() == null : fileType.equals(document.fileType())) {
                models.add(document);
            }
        }
        return models;
    }

    public void addDocument(Document document) {
        // Only documents of file type "photo" become photos; every other document, including one
        // with a null file type, is stored as a model.
        if ("photo".equals(document.fileType())) {
            data.photos.add(new Photo(document));
            // Sorting after each add keeps photo() returning the first photo in sort order,
            // whatever the order in which documents arrive.
            Collections.sort(data.photos);
        } else {
            data.models.add(document);
        }
    }

    // ----- runtime information

    /** Where the part is put, or null for a part not placed yet. */
    public PartInstance relationship() {
        return relationship;
    }

    public void setRelationship(PartInstance relationship) {
        this.relationship = relationship;
    }

    /** The configuration the part belongs to, or null. */
    public Configuration configuration() {
        return configuration;
    }

    /** Makes the part belong to the configuration. */
    public void linkTo(Configuration configuration) {
        this.configuration = configuration;
    }

    /**
     * The target (zone or assembly location) of the part's parent that the part is put on, or null
     * when the part is not placed in a configuration.
     */
    public BaseTarget parentTarget() {
        // Both a place and a configuration are needed, because the parent is found by its instance
        // id among the configuration's parts.
        if (relationship == null || configuration == null) {
            return null;
        }
        Modifiable parent = configuration.modifiableForInstanceId(relationship.location().parentId, true);
        if (parent == null) {
            return null;
        }
        // Shades sit on zones and every other part type sits on assembly locations, so the part
        // type picks which list of the parent is searched.
        Modifiable.ModifiableType type = partType() == ConfigurationPartType.SHADES
                ? Modifiable.ModifiableType.SHADES : Modifiable.ModifiableType.ACCESSORIES;
        // The target is matched by the id stored in the relationship's compatibility; when no
        // target of the parent has that id, the result is null.
        long targetId = relationship.compatibility().targetId;
        for (BaseTarget target : parent.<BaseTarget>allTargets(type)) {
            if (target.id() == targetId) {
                return target;
            }
        }
        return null;
    }

    // ----- options

    public OptionManager optionManager() {
        // Built on first call and kept for this copy; it is transient, so it is rebuilt after
        // deserialization.
        if (optionManager == null) {
            optionManager = new OptionManager(this);
        }
        return optionManager;
    }

    // ----- prices

    @Override
    public BigDecimal price() {
        // Inside a configuration, the configuration's prices decide the price; outside one, the
        // stored server price is used.
        if (configuration != null) {
            return configuration.prices().parts().price(this);
        }
        return data.price;
    }

    @Override
    public String priceAsString() {
        BigDecimal price = price();
        // A null price gives null instead of formatted text.
        return price != null ? com.talrerel.osmose.core.model.utils.PriceUtils.priceAsString(catalog(), price) : null;
    }

    /** The stored price; parts have no promotion price. */
    @Override
    public BigDecimal rawPrice(boolean usePromoPrice) {
        // The flag is ignored, so the same stored price is returned whether or not a promotion
        // price is asked for.
        return data.price;
    }

    @Override
    public BigDecimal costPrice() {
        return data.costPrice;
    }

    @Override
    public BigDecimal crossedOutPrice() {
        // Outside a configuration, the crossed-out price is the plain stored price.
        if (configuration != null) {
            return configuration.prices().parts().crossedOutPrice(this);
        }
        return data.price;
    }

    @Override
    public boolean hasCrossedOutPrice() {
        // Always false here, because hasPromoPrice is false; a subclass that overrides
        // hasPromoPrice changes both answers.
        return hasPromoPrice();
    }

    @Override
    public boolean hasPromoPrice() {
        return false;
    }

    @Override
    public CategoryQuery<String, String> promoValidityDates() {
        // Both dates are null, since a part here has no promotion period.
        return new CategoryQuery<>(null, null);
    }

    @Override
    public BigDecimal ecotax() {
        return null;
    }

    @Override
    public String ecotaxAsString() {
        // Inside a configuration, the ecotax comes from the configuration's prices; otherwise from
        // ecotax(), which is null unless a subclass overrides it.
        BigDecimal ecotax = configuration != null ? configuration.prices().parts().ecotax(this) : ecotax();
        return ecotax != null ? com.talrerel.osmose.core.model.utils.PriceUtils.priceAsString(catalog(), ecotax) : null;
    }

    @Override
    public BigDecimal ecomobilier() {
        return null;
    }

    @Override
    public String ecomobilierCode() {
        return null;
    }

    @Override
    public BigDecimal startingPrice() {
        return null;
    }

    @Override
    public BigDecimal startingPromoPrice() {
        return null;
    }

    @Override
    public BigDecimal startingEcotax() {
        return null;
    }

    @Override
    public BigDecimal startingEcomobilier() {
        return null;
    }

    /** The part's own VAT rate, or null to use the catalog's. */
    @Override
    public BigDecimal vatIfConsistent() {
        return null;
    }

    @Override
    public List<Priceable> priceablesForComputations() {
        // A new one-element list per call, holding only this part.
        List<Priceable> priceables = new ArrayList<>(1);
        priceables.add(this);
        return priceables;
    }

    @Override
    public <RETURN> RETURN withPriceDisplayMode(TaxMode taxMode, PriceDisplayMode priceDisplayMode,
                                                PriceDisplayMode promoVisibilityMode, UserPriceChoice userPriceChoice,
                                                PromoPriceEnabling promoPriceEnabling,
                                                PriceComputation<RETURN> computation) {
        // With a configuration, that configuration applies the display modes around the
        // computation; without one, the computation runs on this part with no mode applied.
        if (configuration != null) {
            return configuration.prices().withPriceDisplayMode(taxMode, priceDisplayMode, promoVisibilityMode,
                    userPriceChoice, promoPriceEnabling, this, computation);
        }
        return computation.call(this);
    }

    // ----- ordering

    @Override
    public int compareTo(BasePart other) {
        // Sorts by position, with the id breaking ties: positions 2 and 2 with ids 5 and 9 put id
        // 5 first. Two copies of the same part therefore compare as 0 even on different places.
        int result = Integer.compare(position(), other.position());
        return result != 0 ? result : Long.compare(id(), other.id());
    }

    /** Parts are equal when they are the same server part put on the same place. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so an Accessory never equals a part of another subclass that has the
        // same id.
        if (o == null || getClass() != o.getClass()) return false;
        BasePart other = (BasePart) o;
        if (id() != other.id()) return false;
        // Two unplaced copies of the same part are equal; placed copies are equal only when their
        // relationships are equal.
        return relationship == null ? other.relationship == null : relationship.equals(other.relationship);
    }

    @Override
    public int hashCode() {
        // Combines the same two values as equals, so equal parts always share a hash code.
        return 31 * Long.hashCode(id()) + (relationship != null ? relationship.hashCode() : 0);
    }

    @Override
    public String toString() {
        // For example "Accessory(12, REF, null)" for an accessory that is not placed yet.
        return getClass().getSimpleName() + "(" + id() + ", " + reference() + ", " + relationship + ")";
    }
}
