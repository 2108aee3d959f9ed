package realops;

import algebra.DenseMatrix;
import algebra.RealMatrix;

/**
 * A linear operation on real vectors, done in place on {@link #buffer}. {@link #prepare} sizes it
 * for a matrix; {@link #shape} is the matrix it was prepared for.
 */
public abstract class RealOperation {
  /** The vector transformed in place: one value an entry. */
  public double[] buffer = new double[0];
  /** The matrix the operation was prepared for; null before prepare. */
  public RealMatrix shape;

  /**
   * Sizes the buffer for the columns of matrix and remembers it as the shape.
   *
   * @return false when the operation can't work on a matrix of that size
   */
  public boolean prepare(final DenseMatrix matrix) {
    if (matrix.rows != matrix.columns) {
      return false;
    }
    shape = matrix;
    if (buffer.length < matrix.columns) {
      buffer = new double[matrix.columns];
    }
    return true;
  }

  /** Transforms the vector in values in place. */
  public abstract void transform(double[] values);
}
