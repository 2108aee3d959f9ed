package complexops;

import algebra.ComplexMatrix;
import algebra.DenseComplexMatrix;

/**
 * A linear operation on complex vectors, done in place on {@link #buffer} (real and imaginary
 * parts interleaved). {@link #prepare} sizes it for a matrix; {@link #shape} is the matrix it was
 * prepared for.
 */
public abstract class ComplexOperation {
    /** The vector transformed in place: 2 * n values for n complex entries. */
    public double[] buffer = new double[0];
    /** The matrix the operation was prepared for; null before prepare. */
    public ComplexMatrix shape;

    /**
     * Sizes the buffer for the columns of matrix and remembers it as the shape.
     *
     * @return false when the operation can't work on a matrix of that size
     */
    public boolean prepare(final DenseComplexMatrix matrix) {
        if (matrix.rows != matrix.columns) {
            return false;
        }
        shape = matrix;
        if (buffer.length < 2 * matrix.columns) {
            buffer = new double[2 * matrix.columns];
        }
        return true;
    }

    /** Transforms the vector in values (interleaved complex entries) in place. */
    public abstract void transform(double[] values);
}
