/*
 * A cursor with no rows: hasNext returns false at once and getCount returns 0.
 */
package json.provider;

import java.util.ArrayList;
import java.util.Map;

public final class EmptyCursor extends JsonCursor {
    @Override
    public void fillRows(final ArrayList<Map<Integer, Object>> rows) {
    }

    @Override
    public void writeRow(final JsonCursor output, final Map<Integer, Object> row) {
    }
}
