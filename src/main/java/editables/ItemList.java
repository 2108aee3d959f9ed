package editables;

import app.collections.FlagSet;

/** The editable items of an engine. */
public final class ItemList extends FlagSet {
    public ItemList() {
        super();
    }
}
