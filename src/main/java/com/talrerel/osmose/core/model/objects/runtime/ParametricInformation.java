package com.talrerel.osmose.core.model.objects.runtime;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The dimensions the user chose for a parametric furniture, kept with its configuration and in the
 * saved state of the datasheet.
 */
public class ParametricInformation implements Serializable {
    private final BigDecimal width;
    private final BigDecimal height;
    private final BigDecimal depth;

    public ParametricInformation(BigDecimal width, BigDecimal height, BigDecimal depth) {
        this.width = width;
        this.height = height;
        this.depth = depth;
    }

    public BigDecimal width() {
        return width;
    }

    public BigDecimal height() {
        return height;
    }

    public BigDecimal depth() {
        return depth;
    }
}
