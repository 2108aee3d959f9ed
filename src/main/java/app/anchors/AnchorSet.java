package app.anchors;

import app.collections.FlagSet;

/**
 * The anchors of a model.
 */
public class AnchorSet {
    public final FlagSet anchors = new FlagSet();

    /** The anchor named name, or null. */
    public Anchor find(final String name) {
        for (final Object anchor : anchors) {
            if (((Anchor) anchor).name.equals(name)) {
                return (Anchor) anchor;
            }
        }
        return null;
    }
}
