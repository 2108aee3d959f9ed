package com.talrerel.osmose.core.model.objects.server;

import com.talrerel.osmose.core.model.enums.fields.FieldType;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The value of a product sheet field for one furniture: a text or a number.
 */
public class FurnitureDynamicField implements Serializable, Comparable<FurnitureDynamicField> {
    public static class FurnitureDynamicFieldTempData {
        public Long id;
        public Long furnitureId;
        public Long dynamicFieldItemId;
        public String textValue;
        public BigDecimal numericValue;
    }

    private final Long id;
    private final Long furnitureId;
    private final Long dynamicFieldItemId;
    private final String textValue;
    private final BigDecimal numericValue;
    /** The product sheet field the value is for, once linked. */
    private ProductSheetField productSheetField;

    public FurnitureDynamicField(FurnitureDynamicFieldTempData data) {
        this.id = data.id;
        this.furnitureId = data.furnitureId;
        this.dynamicFieldItemId = data.dynamicFieldItemId;
        this.textValue = data.textValue;
        this.numericValue = data.numericValue;
    }

    public Long id() {
        return id;
    }

    public Long furnitureId() {
        return furnitureId;
    }

    /** Id of the product sheet field this value is for. */
    public Long dynamicFieldItemId() {
        return dynamicFieldItemId;
    }

    public String textValue() {
        return textValue;
    }

    public BigDecimal numericValue() {
        return numericValue;
    }

    public ProductSheetField productSheetField() {
        return productSheetField;
    }

    public void setProductSheetField(ProductSheetField productSheetField) {
        this.productSheetField = productSheetField;
    }

    /** Name of the field, or an empty text when the field is not linked. */
    public String name() {
        return productSheetField != null && productSheetField.name() != null ? productSheetField.name() : "";
    }

    /** Glyph of the field in the catalog's symbols font, or null. */
    public String icon() {
        return productSheetField != null ? productSheetField.icon() : null;
    }

    public boolean isNumeric() {
        return productSheetField != null ? productSheetField.type() == FieldType.NUMERIC : numericValue != null;
    }

    /** The value as shown on the datasheet: the number with the field's units, or the text. */
    public String valueAsString() {
        if (isNumeric()) {
            if (numericValue == null) {
                return "";
            }
            BigDecimal stripped = numericValue.stripTrailingZeros();
            if (stripped.scale() < 0) {
                stripped = stripped.setScale(0);
            }
            String units = productSheetField != null ? productSheetField.units() : null;
            return units != null && !units.trim().isEmpty() ? stripped.toPlainString() + " " + units
                    : stripped.toPlainString();
        }
        return textValue != null ? textValue : "";
    }

    /** Values are shown in the order of their fields' positions. */
    @Override
    public int compareTo(FurnitureDynamicField other) {
        int a = productSheetField != null ? productSheetField.position() : Integer.MAX_VALUE;
        int b = other.productSheetField != null ? other.productSheetField.position() : Integer.MAX_VALUE;
        int result = Integer.compare(a, b);
        return result != 0 ? result : Long.compare(id != null ? id : 0L, other.id != null ? other.id : 0L);
    }
}
