/*
 * Converts a linear cell index into grid coordinates using the grid's column count.
 */
package app.search;

public final class GridPositionHelper {
    public final SearchFormView grid;

    public int[] rowSpans;
    public int[] columnSpans;
    public int row;
    public int column;
    public int[] offsets;

    public final int[] toCoordinates(int index) {
        // Returns {column, row}. Example: with 3 columns, index 7 becomes {1, 2}.
        return new int[]{index % SearchFormView.getColumnCount(grid), index / SearchFormView.getColumnCount(grid)};
    }

    public GridPositionHelper(SearchFormView grid) {
        this.grid = grid;
    }
}
