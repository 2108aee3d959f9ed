package app.sqlquery;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of WHERE conditions joined with AND, or with OR when any is true.
 */
public final class SqlCondition {
    public final boolean any;
    public final List<String> conditions;

    /**
     * conditions may be null for an empty group.
     */
    public SqlCondition(boolean any, List<String> conditions) {
        this.any = any;
        this.conditions = conditions != null ? conditions : new ArrayList<>();
    }

    public static SqlCondition create() {
        return new SqlCondition(false, null);
    }

    /**
     * Adds table.column operator value to list; the value is written as a literal (text quoted,
     * LIKE matching anywhere), and a null value compares with IS NULL or IS NOT NULL.
     */
    public void add(List<String> list, String table, String column, SqlOperator operator, String value) {
        StringBuilder condition = Sql.column(SqlBuilder.Companion, new StringBuilder(48), table, column);
        if (value == null) {
            condition.append(operator == SqlOperator.NOTEQUAL ? " IS NOT NULL" : " IS NULL");
        } else if (operator == SqlOperator.LIKE) {
            condition.append(operator).append(Sql.likePattern(value));
        } else {
            condition.append(operator).append(Sql.quoteValue(value));
        }
        list.add(condition.toString());
    }

    /**
     * Matches the rows whose column contains text.
     */
    public void addText(String table, String column, String text) {
        add(conditions, table, column, SqlOperator.LIKE, text);
    }

    /**
     * Appends this group to builder, preceded by AND when needsSeparator, and returns whether the
     * next condition needs a separator. An empty group appends nothing. wrap puts the group
     * between parentheses.
     */
    public boolean appendTo(StringBuilder builder, boolean needsSeparator, boolean wrap) {
        if (conditions.isEmpty()) {
            return needsSeparator;
        }
        if (needsSeparator) {
            builder.append(" AND ");
        }
        if (wrap) {
            builder.append('(');
        }
        builder.append(toString());
        if (wrap) {
            builder.append(')');
        }
        return true;
    }

    @Override
    public String toString() {
        return String.join(any ? " OR " : " AND ", conditions);
    }
}
