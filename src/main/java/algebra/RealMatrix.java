package algebra;

/**
 * A real matrix stored row by row in {@link #data}: entry (row, col) is at row * columns + col.
 */
public abstract class RealMatrix implements SenderStyle {
    public int rows;
    public int columns;
    public double[] data;

    protected RealMatrix(final int rows, final int columns) {
        this.rows = rows;
        this.columns = columns;
        this.data = new double[rows * columns];
    }

    @Override
    public int getRows() {
        return rows;
    }

    @Override
    public int getColumns() {
        return columns;
    }

    public double get(final int row, final int col) {
        return data[row * columns + col];
    }

    public void set(final int row, final int col, final double value) {
        data[row * columns + col] = value;
    }
}
