package app.ui

import java.math.BigDecimal

/**
 * Bounds of the motion filter settings (a one-euro filter for rotation and for translation),
 * as the settings screen lets them be typed: each as large as its field's digits hold (3 integer
 * digits; 3 fraction digits for the minimum cutoff and beta, 2 for the derivative cutoff). A
 * cutoff is a frequency, so it stays above zero; beta may be zero (no speed adaptation).
 */
object FilterLimits {
    @JvmField val ROTATION_MIN_CUTOFF_MAX = BigDecimal("999.999")
    @JvmField val ROTATION_MIN_CUTOFF_MIN = BigDecimal("0.001")
    @JvmField val ROTATION_BETA_MAX = BigDecimal("999.999")
    @JvmField val ROTATION_BETA_MIN: BigDecimal = BigDecimal.ZERO
    @JvmField val ROTATION_D_CUTOFF_MAX = BigDecimal("999.99")
    @JvmField val ROTATION_D_CUTOFF_MIN = BigDecimal("0.01")
    @JvmField val TRANSLATION_MIN_CUTOFF_MAX = BigDecimal("999.999")
    @JvmField val TRANSLATION_MIN_CUTOFF_MIN = BigDecimal("0.001")
    @JvmField val TRANSLATION_BETA_MAX = BigDecimal("999.999")
    @JvmField val TRANSLATION_BETA_MIN: BigDecimal = BigDecimal.ZERO
    @JvmField val TRANSLATION_D_CUTOFF_MAX = BigDecimal("999.99")
    @JvmField val TRANSLATION_D_CUTOFF_MIN = BigDecimal("0.01")
}
