/*
 * Keeps a single-row cache_state table, with the row looked up by _id 1, alongside an in-memory
 * copy in the static currentState. updateState$default turns a bitmask into "not given" arguments,
 * writes each given value into both the copy (when one is loaded) and a ValuesBuilder, then
 * updates row 1 if it exists or inserts a row otherwise. dropTable$default clears the copy first,
 * then either drops the table or deletes its rows.
 */
package app.api;

import com.talrerel.osmose.core.model.objects.server.CurrentDBState;

import java.util.List;
import java.util.Map;

import app.data.CursorWrapper;
import app.sqlquery.DataType;
import app.sqlquery.Select;
import app.sqlquery.Sql;
import app.sqlquery.TableRows;
import app.sqlquery.ValuesBuilder;
import cache.Database;
import storage.Connection;

public final class CacheStateTable {

    /**
     * Shared by every caller; null means no state is loaded, and updates then skip the copy and
     * touch only the table.
     */
    public static CurrentDBState currentState;
    public static final CacheStateTable instance = new CacheStateTable();

    /**
     * Each set bit in mask marks one argument as not given: 2, 4, 8 and 16 stand for the four
     * state values in order. For example, mask 6 (2 | 4) nulls both booleans, so only the two
     * sizes are written and the boolean columns keep their stored values.
     */
    public static void updateState$default(final CacheStateTable cacheStateTable, final Connection connection, Boolean isApiDownloadFinished, Boolean isPostProcessFinished, Long lastJsonSize, Long lastEstimatedDocumentSize, final int mask, final Object marker) {
        if ((mask & 2) != 0) {
            isApiDownloadFinished = null;
        }

        if ((mask & 4) != 0) {
            isPostProcessFinished = null;
        }

        if ((mask & 8) != 0) {
            lastJsonSize = null;
        }

        if ((mask & 16) != 0) {
            lastEstimatedDocumentSize = null;
        }

        // Reads row _id 1 only to learn whether it exists; no column of the result is used.
        final Select select = Sql.select(50);
        select.orderBy("cache_state", true, "_id");
        select.from("cache_state");
        final Long id = 1L;
        select.whereEquals(id, "cache_state", "_id");
        final String query = select.toString();
        // The query runs with an empty parameter array.
        final DataType[] params = new DataType[0];
        final Database db = (Database) connection;
        final CursorWrapper cursor = db.rawQuery(query, params);

        // Holds the exception that is in flight, so the finally block can close the cursor without
        // hiding it.
        Throwable failure = null;
        try {
            final ValuesBuilder values = new ValuesBuilder();

            final Map longsMap = values.longs;
            final Map booleansMap = values.booleans;

            // A null value means "leave as is"; each non-null value changes the in-memory copy
            // before the row is written.
            if (isApiDownloadFinished != null) {
                final boolean newValue = isApiDownloadFinished;
                final CurrentDBState state = currentState;
                if (state != null) {
                    state.isApiDownloadFinished = newValue;
                }

                booleansMap.put("is_api_download_finished", newValue);
            }

            if (isPostProcessFinished != null) {
                final boolean newValue = isPostProcessFinished;
                final CurrentDBState state = currentState;
                if (state != null) {
                    state.isPostProcessFinished = newValue;
                }

                booleansMap.put("is_post_process_finished", newValue);
            }

            if (lastJsonSize != null) {
                final long newValue = lastJsonSize;
                final CurrentDBState state = currentState;
                if (state != null) {
                    state.lastJsonSize = newValue;
                }

                longsMap.put("last_json_size", newValue);
            }

            if (lastEstimatedDocumentSize != null) {
                final long newValue = lastEstimatedDocumentSize;
                final CurrentDBState state = currentState;
                if (state != null) {
                    state.lastEstimatedDocumentSize = newValue;
                }

                longsMap.put("last_estimated_document_size", newValue);
            }

            // A row present means update row 1 with the gathered values; no row means insert them
            // as a new row.
            if (cursor.moveToNext()) {
                List tablesRows = kotlin.collections.CollectionsKt.listOf(
                    new TableRows("cache_state", kotlin.collections.CollectionsKt.listOf(values))
                );
                db.update(Sql.byId(id, "cache_state", "_id"), tablesRows);
            } else {
                db.insert("cache_state", values);
            }
        } catch (final Throwable t) {
            failure = t;
            throw t;
        } finally {
            // If closing fails while another exception is in flight, the close error is added to
            // it as suppressed instead of replacing it.
            kotlin.io.CloseableKt.closeFinally(cursor, failure);
        }
    }

    public static void dropTable$default(final CacheStateTable cacheStateTable, final Connection database, final boolean drop, final int mask, final Object marker) {
        // Bit 2 of mask means drop was not given, so it falls back to false, which empties the
        // table.
        final boolean dropTable = (mask & 2) != 0 ? false : drop;
        // Throws a NullPointerException at once when database is null, before any state changes.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(database, "database");
        // The copy is cleared before the table changes, so later reads cannot use values from rows
        // that are being removed.
        currentState = null;
        if (dropTable) {
            ((Database) database).execute("DROP TABLE IF EXISTS " + "cache_state");
        } else {
            ((Database) database).delete("cache_state", null);
        }
    }

    /**
     * Forgets the state read from the database, so that the next read goes to the table.
     */
    public static void resetState() {
        currentState = null;
    }

    /**
     * Deletes the state rows and keeps the table.
     */
    public static void dropTable(final Connection database) {
        dropTable$default(instance, database, false, 2, null);
    }
}
