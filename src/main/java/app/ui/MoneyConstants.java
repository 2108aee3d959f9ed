/*
 * Shared money constants: ZERO reuses BigDecimal.ZERO, and HUNDRED is built from an int, so its
 * scale is 0.
 */
package app.ui;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

public abstract class MoneyConstants {
    public static final BigDecimal HUNDRED;
    public static final BigDecimal ZERO;

    static {
        BigDecimal bigDecimal = BigDecimal.ZERO;
        Intrinsics.checkNotNull(bigDecimal);
        ZERO = bigDecimal;
        HUNDRED = new BigDecimal(100);
    }
}
