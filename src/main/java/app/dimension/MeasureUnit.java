package app.dimension;

/**
 * The unit dimensions are shown in. Sizes are measured in millimetres and converted for display.
 */
public enum MeasureUnit {
    METRIC_MM("mm", 1.0f),
    METRIC_CM("cm", 10.0f),
    METRIC_M("m", 1000.0f),
    IMPERIAL_INCH("in", 25.4f),
    IMPERIAL_FOOT("ft", 304.8f),
    /** Sizes shown as they are measured, with no unit. */
    REBEL("", 1.0f);

    /** What the labels write after the value. */
    public final String symbol;
    /** Millimetres in one of this unit. */
    public final float conversionToMm;
    /** This unit in one millimetre: 0.1 for centimetres. */
    public final float conversionFromMm;

    MeasureUnit(final String symbol, final float millimetres) {
        this.symbol = symbol;
        this.conversionToMm = millimetres;
        this.conversionFromMm = 1.0f / millimetres;
    }
}
