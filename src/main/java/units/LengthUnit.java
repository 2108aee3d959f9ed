package units;

/** A unit lengths are shown in: its symbol and how many of it make one millimetre. */
public enum LengthUnit {
  MILLIMETER("mm", 1.0f),
  CENTIMETER("cm", 0.1f),
  METER("m", 0.001f),
  INCH("in", 1.0f / 25.4f),
  FOOT("ft", 1.0f / 304.8f);

  public final String symbol;
  /** Multiplies a length in millimetres to give it in this unit. */
  public final float conversionFromMm;

  LengthUnit(final String symbol, final float conversionFromMm) {
    this.symbol = symbol;
    this.conversionFromMm = conversionFromMm;
  }

  public float fromMm(final float millimeters) {
    return millimeters * conversionFromMm;
  }
}
