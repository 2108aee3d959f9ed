package app.sqlquery;

/**
 * Direction of an ORDER BY term or of an index column.
 */
public enum SortDirection {
    ASC, DESC
}
