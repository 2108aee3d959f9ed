package app.lines;

import app.collections.FlagSet;

/**
 * The line of a cupboard door: besides the structure asset, the position of the door (as text)
 * and the assets of its parts.
 */
public class DoorLine extends ModelLine {
    public String position;
    /** The AssetReferences of the door's parts. */
    public FlagSet parts = new FlagSet();
}
