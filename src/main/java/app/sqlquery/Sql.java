package app.sqlquery;

import java.util.Collection;

/**
 * Builds SQL text: the SqlBuilder factories and the WHERE clauses given to deletes and updates.
 * Column references are written table.column; text values are quoted with their single quotes
 * doubled, numbers as they are, booleans as 1 or 0, null as NULL.
 */
public final class Sql {

    public static SqlBuilder create(int capacity) {
        return new SqlBuilder(capacity);
    }

    public static SqlBuilder newBuilder(int capacity) {
        return new SqlBuilder(capacity);
    }

    public static SqlBuilder withCapacity(int capacity) {
        return new SqlBuilder(capacity);
    }

    public static SqlBuilder builder(int capacity) {
        return new SqlBuilder(capacity);
    }

    public static SqlBuilder newQuery(int capacity) {
        return new SqlBuilder(capacity);
    }

    public static Select select(int capacity) {
        return new Select(capacity);
    }

    /**
     * Appends table.column (column alone when table is null) to builder and returns builder.
     */
    public static StringBuilder column(Sql sql, StringBuilder builder, String table, String column) {
        if (table != null) {
            builder.append(table).append('.');
        }
        return builder.append(column);
    }

    /**
     * Appends the values separated by commas, each written as a SQL literal.
     */
    public static StringBuilder appendValues(Sql sql, StringBuilder builder, Iterable<?> values) {
        boolean first = true;
        for (Object value : values) {
            if (!first) {
                builder.append(',');
            }
            builder.append(literal(value));
            first = false;
        }
        return builder;
    }

    /**
     * The value as a SQL literal: text quoted, numbers as they are, booleans as 1 or 0, null as
     * NULL.
     */
    public static String literal(Object value) {
        if (value == null) {
            return "NULL";
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        if (value instanceof Number) {
            return value.toString();
        }
        return quoteValue(value.toString());
    }

    /**
     * Puts text between single quotes, doubling the quotes it holds.
     */
    public static String quoteValue(String value) {
        return "'" + value.replace("'", "''") + "'";
    }

    public static String quoted(String value) {
        return quoteValue(value);
    }

    /**
     * A LIKE operand that matches the value anywhere in the column text.
     */
    public static String likePattern(String value) {
        return quoteValue("%" + value + "%");
    }

    /**
     * table.column IN (values); an empty collection matches no row.
     */
    public static String inClause(String table, String column, Iterable<?> values) {
        StringBuilder builder = column(null, new StringBuilder(40), table, column).append(" IN (");
        return appendValues(null, builder, values).append(')').toString();
    }

    public static String whereIn(String table, String column, Iterable<?> values) {
        return inClause(table, column, values);
    }

    public static String inList(String table, String column, Iterable<?> values) {
        return inClause(table, column, values);
    }

    /**
     * table.column = 'value'.
     */
    public static String equalsClause(String table, String column, String value) {
        return column(null, new StringBuilder(40), table, column).append(" = ").append(literal(value)).toString();
    }

    /**
     * table.column = value; a null value gives table.column IS NULL.
     */
    public static String equalsClause(Long value, String table, String column) {
        return equalsNumber(value, table, column);
    }

    public static String equalsText(String table, String column, String value) {
        return equalsClause(table, column, value);
    }

    public static String equalsNumber(Number value, String table, String column) {
        StringBuilder builder = column(null, new StringBuilder(40), table, column);
        if (value == null) {
            return builder.append(" IS NULL").toString();
        }
        return builder.append(" = ").append(value).toString();
    }

    /**
     * The rows of table whose column references the row id.
     */
    public static String referencingClause(Long id, String table, String column) {
        return equalsNumber(id, table, column);
    }

    /**
     * The row of table whose id column holds id.
     */
    public static String byId(Long id, String table, String column) {
        return equalsNumber(id, table, column);
    }

    /**
     * The clauses joined with AND, each between parentheses; null or empty clauses are left out.
     */
    public static String allOf(String... clauses) {
        StringBuilder builder = new StringBuilder();
        for (String clause : clauses) {
            if (clause == null || clause.isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(" AND ");
            }
            builder.append('(').append(clause).append(')');
        }
        return builder.toString();
    }
}
