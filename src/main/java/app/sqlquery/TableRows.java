/*
 * Pairs a table name with the rows to write into it, each row a ValuesBuilder of column values.
 */
package app.sqlquery;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TableRows {
    public final String tableName;
    public final List<ValuesBuilder> rows;

    public TableRows(String tableName, List<ValuesBuilder> rows) {
        Intrinsics.checkNotNullParameter(tableName, "tableName");
        this.tableName = tableName;
        this.rows = rows;
    }
}
