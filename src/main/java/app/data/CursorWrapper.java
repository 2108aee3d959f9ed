/*
 * Reads typed column values from the current row of a cursor whose movement is supplied by
 * subclasses through hasNext, advance and getCount. Every getter indexes the array from getRow and
 * casts the element. A column holding another type throws ClassCastException, and an index outside
 * the row throws ArrayIndexOutOfBoundsException. The getters differ only in what a null cell
 * becomes: null, zero, an empty string, false or true.
 */
package app.data;

import java.io.Closeable;
import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;

public abstract class CursorWrapper implements Closeable {
  /**
   * As a Kotlin Lazy, the RowProvider is evaluated on the first getValue call, and that same
   * result is returned on every later call.
   */
  public final Lazy row = kotlin.LazyKt.lazy(new RowProvider(this));

  public abstract void advance();

  public abstract int getCount();

  public final BigDecimal getDecimal(int column) {
    Object value = getRow()[column];
    return (BigDecimal)value;
  }

  public final BigDecimal getDecimalOrZero(int column) {
    BigDecimal decimal = getDecimal(column);
    if (decimal == null) {
      decimal = BigDecimal.ZERO;
      Intrinsics.checkNotNullExpressionValue(decimal, "ZERO");
    }

    return decimal;
  }

  public final Double getDouble(int column) {
    Object value = getRow()[column];
    return (Double)value;
  }

  public final float getFloat(int column) {
    Float value = (Float)getRow()[column];
    if (value != null) {
      return value;
    }

    return 0.0F;
  }

  public final Float getFloatOrNull(int column) {
    Object value = getRow()[column];
    return (Float)value;
  }

  public final int getInt(int column) {
    Integer value = (Integer)getRow()[column];
    if (value != null) {
      return value;
    }

    return 0;
  }

  public final Long getLongOrNull(int column) {
    Object value = getRow()[column];
    return (Long)value;
  }

  public final Object[] getRow() {
    return (Object[])this.row.getValue();
  }

  /**
   * Returns null if the value is 0.
   *
   * @see #getDecimal(int)
   */
  public final BigDecimal getNullableDecimal(int column) {
    BigDecimal decimal = getDecimal(column);
    if (decimal != null) {
      // compareTo ignores scale, so 0.00 becomes null as well as 0; equals would keep 0.00 because
      // its scale of 2 differs from ZERO's scale of 0.
      if (decimal.compareTo(BigDecimal.ZERO) == 0) {
        decimal = null;
      }
    }

    return decimal;
  }

  public final String getString(int column) {
    Object value = getRow()[column];
    return (String)value;
  }

  public final String getStringOrNull(int column) {
    return getString(column);
  }

  public final String getStringOrEmpty(int column) {
    String value = getString(column);
    if (value == null) {
      value = "";
    }

    return value;
  }

  public final long getLong(int column) {
    Long value = (Long)getRow()[column];
    if (value != null) {
      return value;
    }

    return 0L;
  }

  /**
   * @see #getBooleanOrTrue(int)
   */
  public final boolean getBoolean(int column) {
    Object value = getRow()[column];
    if (value == null) {
      value = false;
    }

    return ((Boolean)value).booleanValue();
  }

  public final boolean getBooleanOrTrue(int column) {
    Object value = getRow()[column];
    if (value == null) {
      value = true;
    }

    return ((Boolean)value).booleanValue();
  }

  public abstract boolean hasNext();

  public final boolean moveToNext() {
    boolean moved;
    // advance runs only when hasNext reports another row; otherwise this returns false and leaves
    // the cursor where it was.
    if (this.hasNext()) {
      this.advance();
      moved = true;
    } else {
      moved = false;
    }

    return moved;
  }
}
