package sampling;

import app.math.Point3D;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Points spread evenly over the unit cube [0, 1]³ (a Halton sequence in bases 2, 3 and 5), the
 * centre first: searching them in order tries the middle of a box, then ever finer spots.
 */
public final class SampleSequence implements Iterable<Point3D> {
  /** How many points are given. */
  public static final int COUNT = 128;

  private static float halton(int index, final int base) {
    float result = 0.0f;
    float fraction = 1.0f / base;
    while (index > 0) {
      result += fraction * (index % base);
      index /= base;
      fraction /= base;
    }
    return result;
  }

  @Override
  public Iterator<Point3D> iterator() {
    return new Iterator<Point3D>() {
      private int index;

      @Override
      public boolean hasNext() {
        return index < COUNT;
      }

      @Override
      public Point3D next() {
        if (!hasNext()) {
          throw new NoSuchElementException();
        }
        final int i = index++;
        if (i == 0) {
          return new Point3D(0.5f, 0.5f, 0.5f);
        }
        return new Point3D(halton(i, 2), halton(i, 3), halton(i, 5));
      }
    };
  }
}
