package algebra;

/**
 * A real matrix with every entry stored.
 */
public class DenseMatrix extends RealMatrix {
    public DenseMatrix(final int rows, final int columns) {
        super(rows, columns);
    }

    /** A copy of other. */
    public DenseMatrix(final RealMatrix other) {
        super(other.rows, other.columns);
        System.arraycopy(other.data, 0, data, 0, data.length);
    }
}
