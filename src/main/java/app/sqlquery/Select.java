package app.sqlquery;

/**
 * A SqlBuilder made by Sql.select.
 */
public class Select extends SqlBuilder {
    public Select(int capacity) {
        super(capacity);
    }
}
