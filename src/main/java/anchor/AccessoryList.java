package anchor;

import app.collections.FlagSet;

/**
 * The anchors of a model: all of them, and the roots among them (the anchors no other anchor
 * holds).
 */
public class AccessoryList {
    public final FlagSet items = new FlagSet();
    public final FlagSet roots = new FlagSet();
}
