package engine;

import editables.ItemList;

/** The modelling engine of an entity: the editable items it holds. */
public class Engine {
    public final ItemList items = new ItemList();
}
