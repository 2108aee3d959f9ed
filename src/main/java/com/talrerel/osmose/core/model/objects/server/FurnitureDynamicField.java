package com.talrerel.osmose.core.model.objects.server;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The value of a product sheet field for one furniture: a text or a number.
 */
public class FurnitureDynamicField implements Serializable {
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
}
