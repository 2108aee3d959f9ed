/*
 * Names the two sides of a door, front and back.
 */
package app.cupboard;

public enum DoorSide {
    FRONT,
    BACK
}
