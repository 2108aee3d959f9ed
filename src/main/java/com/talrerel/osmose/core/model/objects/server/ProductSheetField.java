package com.talrerel.osmose.core.model.objects.server;

import com.talrerel.osmose.core.model.enums.fields.FieldSearchType;
import com.talrerel.osmose.core.model.enums.fields.FieldType;
import com.talrerel.osmose.core.model.enums.furniture.SearchField;

import java.io.Serializable;

/**
 * A field of the furniture product sheet: a text or numeric value shown on the datasheet and, when
 * searchable, offered in the furniture search. The predefined search fields of a catalog (name,
 * reference, dimensions...) are product sheet fields too, with no id.
 */
public class ProductSheetField implements Serializable {
    public static class ProductSheetFieldTempData {
        public Long id;
        public FieldType type;
        public String name;
        public int position;
        public String icon;
        public String units;
        public SearchField predefinedSearchField;
        public FieldSearchType searchType;
        public String searchName;
    }

    private final Long id;
    private final FieldType type;
    private final String name;
    private final int position;
    private final String icon;
    private final String units;
    private final SearchField predefinedSearchField;
    private final FieldSearchType searchType;
    private final String searchName;

    public ProductSheetField(ProductSheetFieldTempData data) {
        this.id = data.id;
        this.type = data.type;
        this.name = data.name;
        this.position = data.position;
        this.icon = data.icon;
        this.units = data.units;
        this.predefinedSearchField = data.predefinedSearchField;
        this.searchType = data.searchType;
        this.searchName = data.searchName;
    }

    /**
     * A predefined search field of a catalog. Dimensions are searched between a minimum and a
     * maximum, the others by text; a field the catalog does not enable gets no search type. The
     * predefined fields come before the catalog's own fields, in SearchField order.
     */
    public static ProductSheetField predefined(SearchField field, boolean enabled, String name, String searchName) {
        ProductSheetFieldTempData data = new ProductSheetFieldTempData();
        boolean isDimension = field == SearchField.DIMENSION_X || field == SearchField.DIMENSION_Y
                || field == SearchField.DIMENSION_Z;
        data.id = null;
        data.type = isDimension ? FieldType.NUMERIC : FieldType.TEXT;
        data.name = name;
        data.position = field.ordinal() - SearchField.values().length;
        data.predefinedSearchField = field;
        if (!enabled) {
            data.searchType = FieldSearchType.NONE;
        } else {
            data.searchType = isDimension ? FieldSearchType.MINMAX : FieldSearchType.CONTAINS;
        }
        data.searchName = searchName;
        return new ProductSheetField(data);
    }

    public Long id() {
        return id;
    }

    public FieldType type() {
        return type;
    }

    public String name() {
        return name;
    }

    public int position() {
        return position;
    }

    public String icon() {
        return icon;
    }

    public String units() {
        return units;
    }

    /** The predefined search field this is, or null for a field of the product sheet. */
    public SearchField predefined() {
        return predefinedSearchField;
    }

    public FieldSearchType searchType() {
        return searchType;
    }

    /**
     * The name shown in the search: the search name, else the field's name; with units, they are
     * added in parentheses, e.g. "Width (cm)".
     */
    public String searchName(boolean withUnits) {
        String label = searchName != null && !searchName.trim().isEmpty() ? searchName : name;
        if (label == null) {
            label = "";
        }
        if (withUnits && units != null && !units.trim().isEmpty()) {
            return label + " (" + units + ")";
        }
        return label;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProductSheetField)) return false;
        ProductSheetField other = (ProductSheetField) o;
        if (id != null || other.id != null) {
            return id != null && id.equals(other.id);
        }
        return predefinedSearchField == other.predefinedSearchField;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : (predefinedSearchField != null ? predefinedSearchField.hashCode() : 0);
    }
}
