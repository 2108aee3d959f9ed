package app.sqlquery;

import app.util.CategoryQuery;

/**
 * Builds one SELECT statement from its parts, in any call order: the selected columns, the FROM
 * tables, the joins, the WHERE conditions (joined with AND) and the ORDER BY terms. toString
 * writes SELECT [DISTINCT] columns FROM tables joins WHERE conditions ORDER BY terms, followed by
 * any text added with append.
 */
public class SqlBuilder {
    public static final Sql Companion = new Sql();
    public static final Sql INSTANCE = Companion;
    public static final Sql companion = Companion;

    private final StringBuilder columns;
    private final StringBuilder tables;
    private final StringBuilder joins;
    private final StringBuilder ordering;
    private final StringBuilder appended;
    private final StringBuilder grouping;
    private final java.util.List<SqlBuilder> subqueries;
    private boolean distinct;
    /**
     * The WHERE conditions written so far, without the WHERE keyword.
     */
    public StringBuilder builder;
    /**
     * True once builder holds a condition, so the next one must be preceded by AND.
     */
    public boolean needsSeparator;

    public SqlBuilder(int capacity) {
        this.columns = new StringBuilder(capacity);
        this.tables = new StringBuilder(32);
        this.joins = new StringBuilder();
        this.builder = new StringBuilder();
        this.ordering = new StringBuilder();
        this.appended = new StringBuilder();
        this.grouping = new StringBuilder();
        this.subqueries = new java.util.ArrayList<>();
    }

    public static SqlBuilder create(int capacity) {
        return new SqlBuilder(capacity);
    }

    public static SqlBuilder newBuilder(int capacity) {
        return new SqlBuilder(capacity);
    }

    public static StringBuilder appendColumn(StringBuilder builder, String table, String column) {
        return Sql.column(Companion, builder, table, column);
    }

    public static StringBuilder appendValues(StringBuilder builder, Iterable<?> values) {
        return Sql.appendValues(Companion, builder, values);
    }

    public static String inClause(String table, String column, Iterable<?> values) {
        return Sql.inClause(table, column, values);
    }

    /**
     * Selects value as a constant column (the default-arguments form: bit 2 of mask leaves quoted
     * false). A quoted value is selected as text, else as a number.
     */
    public static void addIdFilter(SqlBuilder builder, long value, boolean quoted, int mask, Object marker) {
        if ((mask & 2) != 0) {
            quoted = false;
        }
        builder.selectValue(quoted ? Sql.quoteValue(String.valueOf(value)) : String.valueOf(value));
    }

    // ----- selected columns

    private void addColumnText(String text) {
        if (columns.length() > 0) {
            columns.append(',');
        }
        columns.append(text);
    }

    /**
     * Selects the columns of table, or all of them (table.*) when none is given. A true distinct
     * makes the whole statement SELECT DISTINCT.
     */
    public SqlBuilder select(String table, boolean distinct, String... columnNames) {
        this.distinct |= distinct;
        if (columnNames == null || columnNames.length == 0) {
            addColumnText(table + ".*");
        } else {
            for (String column : columnNames) {
                addColumnText(Sql.column(Companion, new StringBuilder(32), table, column).toString());
            }
        }
        return this;
    }

    public SqlBuilder selectColumns(String table, boolean distinct, String... columnNames) {
        return select(table, distinct, columnNames);
    }

    /**
     * Same as select, for callers that hold the names in an array of another static type.
     */
    public SqlBuilder selectColumns(String table, boolean distinct, Object[] columnNames) {
        String[] names = new String[columnNames.length];
        for (int i = 0; i < columnNames.length; i++) {
            names[i] = (String) columnNames[i];
        }
        return select(table, distinct, names);
    }

    public SqlBuilder selectColumn(String table, boolean distinct, String... columnNames) {
        return select(table, distinct, columnNames);
    }

    public SqlBuilder selectColumn(String table, String column, boolean distinct) {
        return select(table, distinct, column);
    }

    public SqlBuilder selectAll(String table, boolean distinct) {
        return select(table, distinct);
    }

    public SqlBuilder columns(String table, boolean distinct, String... columnNames) {
        return select(table, distinct, columnNames);
    }

    public SqlBuilder from(String table, boolean distinct, String... columnNames) {
        return select(table, distinct, columnNames);
    }

    public SqlBuilder orderBy(String table, boolean distinct, String... columnNames) {
        return select(table, distinct, columnNames);
    }

    /**
     * Selects an expression as it is written (a constant, a function call).
     */
    public SqlBuilder selectValue(String expression) {
        addColumnText(expression);
        return this;
    }

    /**
     * Selects the smallest value of a column over the matching rows (NULL when none matches).
     */
    public SqlBuilder selectMin(String column) {
        addColumnText("MIN(" + column + ")");
        return this;
    }

    /**
     * Selects the largest value of a column over the matching rows (NULL when none matches).
     */
    public SqlBuilder selectMax(String column) {
        addColumnText("MAX(" + column + ")");
        return this;
    }

    /**
     * Selects the first value of the subquery, converted to type.
     */
    public SqlBuilder whereSubquery(SqlBuilder subQuery, String type) {
        return selectCast(subQuery, type);
    }

    /**
     * Selects the sum of a column over the matching rows (0 when none matches).
     */
    public SqlBuilder selectSum(String table, String column) {
        addColumnText("TOTAL(" + Sql.column(Companion, new StringBuilder(32), table, column) + ")");
        return this;
    }

    /**
     * Selects the first value of the subquery converted to type.
     */
    public SqlBuilder selectCast(SqlBuilder subQuery, String type) {
        addColumnText("CAST((" + subQuery + ") AS " + type + ")");
        return this;
    }

    // ----- FROM

    public SqlBuilder from(String table) {
        if (tables.length() > 0) {
            tables.append(',');
        }
        tables.append(table);
        return this;
    }

    /**
     * FROM table, named alias in the rest of the statement.
     */
    public SqlBuilder from(String table, String alias) {
        return from(table + " " + alias);
    }

    public SqlBuilder addTable(String table) {
        return from(table);
    }

    public SqlBuilder select(String table) {
        return from(table);
    }

    public SqlBuilder selectColumns(String table) {
        return from(table);
    }

    // ----- joins

    public SqlBuilder join(SqlQueryBuilder join) {
        return join(join, " JOIN ");
    }

    /**
     * Joins join.table on its column equal to the join column, adding the join's own conditions
     * to the ON clause. keyword is the join kind with its spaces, such as " LEFT OUTER JOIN ".
     */
    public SqlBuilder join(SqlQueryBuilder join, String keyword) {
        String name = join.tableAlias != null ? join.tableAlias : join.table;
        joins.append(keyword).append(join.table);
        if (join.tableAlias != null) {
            joins.append(' ').append(join.tableAlias);
        }
        joins.append(" ON ");
        Sql.column(Companion, joins, name, join.joinedTable).append(" = ").append(join.joinColumn);
        for (CategoryQuery condition : join.whereClauses) {
            SqlOperator operator = (SqlOperator) condition.first;
            CategoryQuery operands = (CategoryQuery) condition.second;
            joins.append(" AND ").append(operands.first).append(operator).append(operands.second);
        }
        for (CategoryQuery condition : join.inClauses) {
            joins.append(" AND ").append(condition.first).append(" IN ").append(condition.second);
        }
        return this;
    }

    /**
     * Joins the tables of other on its WHERE conditions.
     */
    public SqlBuilder join(SqlBuilder other) {
        joins.append(" JOIN ").append(other.tables);
        if (other.builder.length() > 0) {
            joins.append(" ON ").append(other.builder);
        }
        return this;
    }

    // ----- WHERE

    /**
     * Adds a condition written as it is.
     */
    public SqlBuilder where(String condition) {
        if (needsSeparator) {
            builder.append(" AND ");
        }
        builder.append(condition);
        needsSeparator = true;
        return this;
    }

    /**
     * table.column operator value, the value written as it is (quote text with Sql.quoted).
     */
    public SqlBuilder where(String table, String column, SqlOperator operator, Object value) {
        return where(Sql.column(Companion, new StringBuilder(48), table, column).append(operator).append(value).toString());
    }

    public SqlBuilder whereEquals(String table, String column, String value) {
        return where(Sql.equalsClause(table, column, value));
    }

    public SqlBuilder whereText(String table, String column, String value) {
        return whereEquals(table, column, value);
    }

    public SqlBuilder whereEquals(String table, String column, Boolean value) {
        if (value == null) {
            return where(Sql.column(Companion, new StringBuilder(48), table, column).append(" IS NULL").toString());
        }
        return where(table, column, SqlOperator.EQUAL, Sql.literal(value));
    }

    public SqlBuilder whereColumnEquals(String table, String column, Boolean value) {
        return whereEquals(table, column, value);
    }

    /**
     * table.column = value; a null value matches the rows where the column is NULL.
     */
    public SqlBuilder whereEquals(Long value, String table, String column) {
        return where(Sql.equalsNumber(value, table, column));
    }

    public SqlBuilder whereValueEquals(Long value, String table, String column) {
        return whereEquals(value, table, column);
    }

    public SqlBuilder whereLongEquals(Long value, String table, String column) {
        return whereEquals(value, table, column);
    }

    public SqlBuilder whereIdEquals(Long value, String table, String column) {
        return whereEquals(value, table, column);
    }

    public SqlBuilder whereLong(Long value, String table, String column) {
        return whereEquals(value, table, column);
    }

    /**
     * table.column operator otherTable.otherColumn.
     */
    public SqlBuilder whereColumns(String table, String column, SqlOperator operator, String otherTable, String otherColumn) {
        return where(table, column, operator, Sql.column(Companion, new StringBuilder(32), otherTable, otherColumn));
    }

    public SqlBuilder whereEqual(String table, String column, String otherTable, String otherColumn) {
        return whereColumns(table, column, SqlOperator.EQUAL, otherTable, otherColumn);
    }

    public SqlBuilder whereColumnsEqual(String table, String column, String otherTable, String otherColumn) {
        return whereColumns(table, column, SqlOperator.EQUAL, otherTable, otherColumn);
    }

    public SqlBuilder whereString(String table, String column, String value) {
        return whereEquals(table, column, value);
    }

    public SqlBuilder whereBoolean(String table, String column, Boolean value) {
        return whereEquals(table, column, value);
    }

    public SqlBuilder whereColumn(String table, String column, String otherTable, String otherColumn) {
        return whereColumns(table, column, SqlOperator.EQUAL, otherTable, otherColumn);
    }

    public SqlBuilder whereOperator(String table, String column, SqlOperator operator, Object value) {
        return where(table, column, operator, value);
    }

    /**
     * Keeps the rows whose column is NULL (isNull) or not NULL.
     */
    public SqlBuilder whereColumnNotNull(String table, String column, boolean isNull) {
        return where(Sql.column(Companion, new StringBuilder(48), table, column).append(isNull ? " IS NULL" : " IS NOT NULL").toString());
    }

    /**
     * Keeps the rows for which one of the subqueries added this way returns a row: they are
     * joined with OR into one condition.
     */
    public SqlBuilder addSubquery(SqlBuilder subQuery) {
        subqueries.add(subQuery);
        return this;
    }

    public SqlBuilder whereIn(String table, String column, Iterable<?> values) {
        return where(Sql.inClause(table, column, values));
    }

    /**
     * Keeps the rows for which the subquery returns nothing.
     */
    public SqlBuilder whereNotExists(SqlBuilder subQuery) {
        return where("NOT EXISTS (" + subQuery + ")");
    }

    // ----- GROUP BY

    public SqlBuilder groupBy(String table, String column) {
        if (grouping.length() > 0) {
            grouping.append(',');
        }
        Sql.column(Companion, grouping, table, column);
        return this;
    }

    // ----- ORDER BY

    public SqlBuilder orderBy(String table, String column, SortDirection direction) {
        if (ordering.length() > 0) {
            ordering.append(',');
        }
        Sql.column(Companion, ordering, table, column);
        switch (SortOrderSwitchMap.$SwitchMap$sqlquery$SortingOrder[direction.ordinal()]) {
            case 1:
                ordering.append(" DESC");
                break;
            case 2:
                ordering.append(" ASC");
                break;
            default:
                throw new IllegalArgumentException("Unsupported sort direction : " + direction);
        }
        return this;
    }

    public SqlBuilder orderBy(String table, String column) {
        return orderBy(table, column, SortDirection.ASC);
    }

    // ----- raw text

    /**
     * Adds the statement of other after this one's own text.
     */
    public SqlBuilder append(SqlBuilder other) {
        appended.append(other);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sql = new StringBuilder(columns.length() + tables.length() + joins.length()
                + builder.length() + ordering.length() + appended.length() + 40);
        if (columns.length() > 0) {
            sql.append(distinct ? "SELECT DISTINCT " : "SELECT ").append(columns);
        } else if (tables.length() > 0) {
            // A query that selects no column counts its rows.
            sql.append("SELECT COUNT(*)");
        }
        if (tables.length() > 0) {
            sql.append(" FROM ").append(tables);
        }
        sql.append(joins);
        StringBuilder conditions = new StringBuilder(builder);
        if (!subqueries.isEmpty()) {
            if (conditions.length() > 0) {
                conditions.append(" AND ");
            }
            conditions.append('(');
            for (int i = 0; i < subqueries.size(); i++) {
                if (i > 0) {
                    conditions.append(" OR ");
                }
                conditions.append("EXISTS (").append(subqueries.get(i)).append(')');
            }
            conditions.append(')');
        }
        if (conditions.length() > 0) {
            sql.append(" WHERE ").append(conditions);
        }
        if (grouping.length() > 0) {
            sql.append(" GROUP BY ").append(grouping);
        }
        if (ordering.length() > 0) {
            sql.append(" ORDER BY ").append(ordering);
        }
        sql.append(appended);
        return sql.toString();
    }
}
