package app.api.tables;

import java.util.LinkedHashMap;

import app.api.ApiDataSource;
import cache.Cursor2;

/**
 * A cache table of versions of the catalogue's files (photo or video versions): besides its own
 * rows, it gives the document rows of its versions, and their columns.
 */
public interface ApiTable extends ApiDataSource {
    /** The documents of the table's versions (every column of the documents table). */
    Cursor2 getTableSchema();

    /** Puts the columns of the rows that getTableSchema reads in columns, name to type. */
    void fillColumns(LinkedHashMap columns);
}
