/*
 * Holds BigDecimal constants for price arithmetic, all set once in the static initializer. Several
 * names hold equal values: HUNDRED and HUNDRED_ALT, ZERO and ZERO_ALT, TEN and TEN_ALT,
 * FIVE_HUNDRED and FIVE_HUNDRED_ALT, and the three SMALL_STEP fields.
 */
package app.ui;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

public abstract class PriceConstants {
    public static final BigDecimal FIVE_HUNDRED;
    public static final BigDecimal FIVE_HUNDRED_ALT;
    public static final BigDecimal HUNDRED;
    public static final BigDecimal HUNDRED_ALT;
    public static final BigDecimal ONE_CENT;
    public static final BigDecimal SMALL_STEP;
    public static final BigDecimal SMALL_STEP_ALT;
    public static final BigDecimal SMALL_STEP_ALT2;
    public static final BigDecimal TEN_ALT;
    public static final BigDecimal TEN;
    public static final BigDecimal ZERO;
    public static final BigDecimal ZERO_ALT;

    static {
        // The String constructor keeps decimals exact: ONE_CENT is 0.01 with scale 2 and the
        // SMALL_STEP values are 0.001 with scale 3, while the int-built values have scale 0. Scale
        // matters because BigDecimal.equals treats 100 and 100.00 as different, although compareTo
        // finds them equal.
        ONE_CENT = new BigDecimal("0.01");
        HUNDRED = new BigDecimal(100);
        BigDecimal bigDecimal = BigDecimal.ZERO;
        Intrinsics.checkNotNull(bigDecimal);
        ZERO = bigDecimal;
        FIVE_HUNDRED = new BigDecimal(500);
        SMALL_STEP = new BigDecimal("0.001");
        BigDecimal ten = BigDecimal.TEN;
        Intrinsics.checkNotNull(ten);
        TEN = ten;
        SMALL_STEP_ALT = new BigDecimal("0.001");
        HUNDRED_ALT = new BigDecimal(100);
        BigDecimal bigDecimal2 = BigDecimal.ZERO;
        Intrinsics.checkNotNull(bigDecimal2);
        ZERO_ALT = bigDecimal2;
        FIVE_HUNDRED_ALT = new BigDecimal(500);
        SMALL_STEP_ALT2 = new BigDecimal("0.001");
        BigDecimal ten2 = BigDecimal.TEN;
        Intrinsics.checkNotNull(ten2);
        TEN_ALT = ten2;
    }
}
