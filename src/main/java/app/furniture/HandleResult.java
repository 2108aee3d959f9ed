package app.furniture;

/** Gives back the handle of a door's structure to the one that builds the door model. */
public class HandleResult {
    /** The handle's name; null when the structure has none. */
    public String handle;
}
