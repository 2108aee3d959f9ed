package com.talrerel.osmose.core.model.interfaces;

import java.math.BigDecimal;

/**
 * An item with a weight.
 */
public interface Weightable {
    /** @return the weight, or null when unknown. */
    BigDecimal weight();
}
