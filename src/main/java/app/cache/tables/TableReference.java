package app.cache.tables;

/**
 * A cache table named by a mapper that fills it.
 */
public interface TableReference {
    String getTableName();
}
