/*
 * Base for the JSON-backed cursors: a subclass builds every row once into rows as column-index
 * maps, then hasNext steps position through that list and advance copies the row at position into
 * the CursorWrapper's current row by calling the subclass's writeRow.
 */
package json.provider;

import app.data.CursorWrapper;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Map;

public abstract class JsonCursor extends CursorWrapper {
    public final ArrayList<Map<Integer, Object>> rows = new ArrayList<>();
    /**
     * Starts before the first row; hasNext moves it forward, so hasNext must return true before
     * each advance.
     */
    public int position = -1;

    public abstract void fillRows(final ArrayList<Map<Integer, Object>> rows);

    public abstract void writeRow(final JsonCursor output, final Map<Integer, Object> row);

    private boolean filled;

    public JsonCursor() {
    }

    // Rows are read on first use, once the subclass has set the fields that fillRows reads.
    private void ensureFilled() {
        if (!filled) {
            filled = true;
            fillRows(rows);
        }
    }

    @Override
    public final void close() {
        rows.clear();
        position = -1;
    }

    @Override
    public final boolean hasNext() {
        ensureFilled();
        // Pre-increment: with two rows, calls return true, true, then false, leaving position at
        // 2.
        return (++position) < rows.size();
    }

    @Override
    public final int getCount() {
        ensureFilled();
        // Returns the column count of the last row, not the number of rows; an empty list gives 0.
        final Map<Integer, Object> lastRow = CollectionsKt.lastOrNull(rows);
        return lastRow != null ? lastRow.size() : 0;
    }

    @Override
    public final void advance() {
        writeRow(this, rows.get(position));
    }

    /**
     * The values of the current row (see CursorWrapper.getRow), which writeRow fills.
     */
    public final Object[] currentRow() {
        return getRow();
    }

    public final void setRawValue(final int position, final Object value) {
        currentRow()[position] = value;
    }

    public final void setValue(final int position, final Object value) {
        currentRow()[position] = value;
    }

    public final void setNullableValue(final int position, final Object value) {
        currentRow()[position] = value;
    }
}
