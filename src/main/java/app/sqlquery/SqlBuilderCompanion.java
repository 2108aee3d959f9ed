package app.sqlquery;

/**
 * Factory of SqlBuilder for Java callers.
 */
public final class SqlBuilderCompanion {
    private SqlBuilderCompanion() {
    }

    public static SqlBuilder builder(int capacity) {
        return new SqlBuilder(capacity);
    }
}
