package storage.tables;

import app.cache.tables.DocumentsTable;
import app.sqlquery.DataType;

/**
 * The static side of DocumentsTable: the columns its rows are read with, names and types in the
 * same order.
 */
public final class DocumentsTableCompanion {
    public DocumentsTableCompanion(Object marker) {
    }

    public String[] getColumnNames() {
        return DocumentsTable.COLUMN_NAMES;
    }

    public DataType[] getColumnTypes() {
        return DocumentsTable.COLUMN_TYPES;
    }
}
