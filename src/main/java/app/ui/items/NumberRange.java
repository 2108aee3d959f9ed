/*
 * Value object describing the allowed shape of a decimal entry: counts of integer and fraction
 * digits plus upper and lower BigDecimal bounds. Equality and hash cover all four fields. Ranges
 * built from the same arguments therefore compare equal even when they are different instances.
 */
package app.ui.items;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

import util.HashUtils;

public final class NumberRange {
    public final BigDecimal maxValue;
    public final BigDecimal minValue;
    public final int fractionDigits;
    public final int integerDigits;

    /**
     * Takes the maximum before the minimum. Both must be non-null, and no ordering between them or
     * check on the digit counts is enforced.
     */
    public NumberRange(int i, int fraction, BigDecimal bigDecimal, BigDecimal bigDecimal2) {
        Intrinsics.checkNotNullParameter(bigDecimal, "maxValue");
        Intrinsics.checkNotNullParameter(bigDecimal2, "minValue");
        this.integerDigits = i;
        this.fractionDigits = fraction;
        this.maxValue = bigDecimal;
        this.minValue = bigDecimal2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NumberRange)) {
            return false;
        }
        NumberRange numberRange = (NumberRange) obj;
        Integer num = numberRange.integerDigits;
        if (!HashUtils.equal(this.integerDigits, num)) {
            return false;
        }
        Integer num2 = numberRange.fractionDigits;
        if (!HashUtils.equal(this.fractionDigits, num2)) {
            return false;
        }
        BigDecimal bigDecimal = numberRange.maxValue;
        if (!HashUtils.equal(this.maxValue, bigDecimal)) {
            return false;
        }
        BigDecimal bigDecimal2 = numberRange.minValue;
        return HashUtils.equal(this.minValue, bigDecimal2);
    }

    @Override
    public final int hashCode() {
        return HashUtils.hash(HashUtils.hash(HashUtils.hash(HashUtils.hash(0, this.integerDigits), this.fractionDigits), this.maxValue), this.minValue);
    }
}
