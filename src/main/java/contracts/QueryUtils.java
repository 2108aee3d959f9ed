package contracts;

import app.cache.tables.DocumentsTable;
import app.data.CursorWrapper;
import app.sqlquery.SqlBuilder;

import java.util.List;

/**
 * Queries of the documents cache.
 */
public final class QueryUtils {
    private QueryUtils() {
    }

    /**
     * The documents of the given ids, with DocumentsTable's columns in their order (see
     * DocumentData.fromCursor), in the call form that leaves every other filter to its default:
     * the bits of defaults name the defaulted arguments, and only ids (bit 5) may be given. The
     * caller closes the cursor.
     */
    public static CursorWrapper query(DocumentsTable table, Object filter0, Object filter1, Object filter2,
            Object filter3, Object filter4, List<String> ids, Object filter6, int defaults, Object marker) {
        if ((defaults | (1 << 5)) != 0x7f) {
            throw new IllegalArgumentException("Only the documents' ids can be queried here");
        }
        SqlBuilder query = SqlBuilder.create(200);
        query.select("documents", false, DocumentsTable.COLUMN_NAMES);
        query.from("documents");
        if ((defaults & (1 << 5)) == 0) {
            query.whereIn("documents", "_id", ids);
        }
        return table.getDatabase().rawQuery(query.toString(), DocumentsTable.COLUMN_TYPES);
    }
}
