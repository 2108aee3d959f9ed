/*
 * Column value kinds that CursorRowReader can turn into Java objects.
 */
package app.sqlquery;

public enum DataType {
    BIG_DECIMAL, BOOLEAN, DOUBLE, FILE, FLOAT, INT, LONG, STRING
}
