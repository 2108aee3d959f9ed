package util;

import app.math.Point3D;

/** Small helpers to build texts and to copy points. */
public final class TextFormatter {
  private TextFormatter() {
  }

  /** Appends the parts to builder and returns the whole text. */
  public static String concat(final StringBuilder builder, final String... parts) {
    for (final String part : parts) {
      builder.append(part);
    }
    return builder.toString();
  }

  /** A new point equal to point; checked is the value that must not be null (usually point). */
  public static Point3D copyOf(final Point3D point, final Object checked) {
    if (checked == null) {
      throw new NullPointerException("point");
    }
    return new Point3D(point);
  }
}
