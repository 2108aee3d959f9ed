/*
 * Lists the two targets a clear operation can name, FILES and LOGOUT.
 */
package app.cache;

public enum ClearTarget {
    FILES,
    LOGOUT
}
