/*
 * Two view modes, where next() flips from one to the other.
 */
package app.tasks;

public enum DisplayMode {
    OVERALL,
    DIMENSION;

    public DisplayMode next() {
        return this == OVERALL ? DIMENSION : OVERALL;
    }
}
