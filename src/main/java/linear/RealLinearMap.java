package linear;

import algebra.DenseMatrix;
import algebra.SenderStyle;

/**
 * A linear map on real matrices: set up for a matrix, it applies to other matrices and can write
 * itself out as an explicit matrix.
 */
public abstract class RealLinearMap {
  /** The matrix the map was set up for; null before setup. */
  public DenseMatrix matrix;
  public int rows;
  public int columns;

  /** Prepares the map for matrix; false when it can't work on it. */
  public abstract boolean setup(SenderStyle matrix);

  /** Writes the map's image of pre into post. */
  public abstract void apply(SenderStyle pre, SenderStyle post);

  /** Writes the map itself, as a matrix, into matrix. */
  public abstract void fillMatrix(DenseMatrix matrix);

  /** Same as {@link #fillMatrix} for a matrix of any kind. */
  public abstract void fill(SenderStyle matrix);

  public abstract boolean isDiagonal();

  public abstract boolean isSymmetric();
}
