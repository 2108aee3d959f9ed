/*
 * SQL comparison operators whose toString gives the SQL token; LIKE carries surrounding spaces
 * because a keyword, unlike a symbol, cannot touch its operands.
 */
package app.sqlquery;

public enum SqlOperator {
    EQUAL("="), NOTEQUAL("!="), LESS("<"), LESS_OR_EQUAL("<="), LIKE(" LIKE "), MORE(">"), MORE_OR_EQUAL(">=");

    private final String operator;

    private SqlOperator(String operator) {
        this.operator = operator;
    }

    public final String getOperator$osmosedatabase() {
        return this.operator;
    }

    @Override
    public String toString() {
        return this.operator;
    }
}
