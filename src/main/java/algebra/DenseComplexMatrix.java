package algebra;

/**
 * A complex matrix with every entry stored.
 */
public class DenseComplexMatrix extends ComplexMatrix {
    public DenseComplexMatrix(final int rows, final int columns) {
        super(rows, columns);
    }

    /** A copy of other. */
    public DenseComplexMatrix(final ComplexMatrix other) {
        super(other.rows, other.columns);
        System.arraycopy(other.data, 0, data, 0, data.length);
    }
}
