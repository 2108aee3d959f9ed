/*
 * Collects the parts of a query with one join: the constructor fixes the table, optional alias,
 * joined table and join column, and each where call appends a condition. Comparisons go to
 * whereClauses as an operator paired with a column and value, while IN lists go to inClauses.
 * Column references are rendered by Sql.column from a table and a column name.
 */
package app.sqlquery;

import java.util.ArrayList;

import app.util.CategoryQuery;

import kotlin.jvm.internal.Intrinsics;

public final class SqlQueryBuilder {

    public final ArrayList<CategoryQuery> groupBy;
    public final ArrayList<CategoryQuery> inClauses;
    public final ArrayList<CategoryQuery> joinConditions;
    public final String joinColumn;
    public final String joinedTable;
    public final ArrayList<CategoryQuery> limits;
    public final ArrayList<CategoryQuery> ordering;
    public CategoryQuery pendingCondition;
    public final String table;
    public final String tableAlias;
    public final ArrayList<CategoryQuery> whereClauses;

    /**
     * Same as the five-argument form with no table alias.
     */
    public SqlQueryBuilder(String toJoin, String joinedTable, String joinOnTable, String joinOnColumn) {
        this(toJoin, null, joinedTable, joinOnTable, joinOnColumn);
        Intrinsics.checkNotNullParameter(toJoin, "toJoin");
    }

    public SqlQueryBuilder(String tableToJoin, String tableAlias, String joinedTable, String joinOnTable, String joinOnColumn) {
        Intrinsics.checkNotNullParameter(tableToJoin, "tableToJoin");
        this.table = tableToJoin;
        this.tableAlias = tableAlias;
        this.joinedTable = joinedTable;
        // joinColumn holds the rendered joinOnTable and joinOnColumn reference, built once here.
        String sb = Sql.column(SqlBuilder.Companion, new StringBuilder(16), joinOnTable, joinOnColumn).toString();
        Intrinsics.checkNotNullExpressionValue(sb, "column(StringBuilder(16)\u2026 joinOnColumn).toString()");
        this.joinColumn = sb;
        this.joinConditions = new ArrayList<>();
        this.whereClauses = new ArrayList<>();
        this.groupBy = new ArrayList<>();
        this.inClauses = new ArrayList<>();
        this.ordering = new ArrayList<>();
        this.limits = new ArrayList<>();
    }

    public final void whereEquals(String table, String column, String value) {
        Intrinsics.checkNotNullParameter(table, "table");
        Intrinsics.checkNotNullParameter(value, "value");
        // The value is quoted as a literal by Sql.quoteValue before it is stored; compare
        // whereColumnEquals, whose right side stays a column reference.
        addCondition(table, column, SqlOperator.EQUAL, Sql.quoteValue(value));
    }

    public final void whereIn(String table, String column, Iterable<?> values) {
        Intrinsics.checkNotNullParameter(values, "values");
        StringBuilder sb = new StringBuilder(40);
        sb.append("(");
        Sql.appendValues(SqlBuilder.Companion, sb, values);
        sb.append(")");
        // The right side is the values as rendered by Sql.appendValues, wrapped in parentheses,
        // and it is kept apart from the comparison conditions.
        inClauses.add(new CategoryQuery(Sql.column(SqlBuilder.Companion, new StringBuilder(16), table, column).toString(), sb.toString()));
    }

    public final void whereColumnEquals(String table, String column, String otherTable, String otherColumn) {
        addCondition(table, column, SqlOperator.EQUAL, Sql.column(SqlBuilder.Companion, new StringBuilder(16), otherTable, otherColumn).toString());
    }

    public final void whereEquals(Long id, String table, String column) {
        whereIdEquals(id, table, column);
    }

    public final void whereIdEquals(Long id, String table, String column) {
        // The id is written unquoted as its decimal text, so 42 becomes 42; a null id becomes the
        // text null.
        addCondition(table, column, SqlOperator.EQUAL, String.valueOf(id));
    }

    public final void addCondition(String table, String column, SqlOperator sqlOperator, String value) {
        String sb = Sql.column(SqlBuilder.Companion, new StringBuilder(16), table, column).toString();
        if (sqlOperator == SqlOperator.LIKE) {
            // LIKE values are rewritten by Sql.likePattern here, so callers pass the plain search
            // text.
            value = Sql.likePattern(value);
        }
        // Each condition is stored as CategoryQuery(operator, CategoryQuery(column, value)) and
        // appended in call order.
        whereClauses.add(new CategoryQuery(sqlOperator, new CategoryQuery(sb, value)));
    }
}
