package algebra;

/**
 * A complex matrix stored row by row in {@link #data}, each entry as its real then imaginary
 * part: entry (row, col) starts at 2 * (row * columns + col).
 */
public abstract class ComplexMatrix implements SenderStyle {
    public int rows;
    public int columns;
    public double[] data;

    protected ComplexMatrix(final int rows, final int columns) {
        this.rows = rows;
        this.columns = columns;
        this.data = new double[2 * rows * columns];
    }

    @Override
    public int getRows() {
        return rows;
    }

    @Override
    public int getColumns() {
        return columns;
    }

    public double getReal(final int row, final int col) {
        return data[2 * (row * columns + col)];
    }

    public double getImaginary(final int row, final int col) {
        return data[2 * (row * columns + col) + 1];
    }

    public void set(final int row, final int col, final double real, final double imaginary) {
        final int index = 2 * (row * columns + col);
        data[index] = real;
        data[index + 1] = imaginary;
    }
}
