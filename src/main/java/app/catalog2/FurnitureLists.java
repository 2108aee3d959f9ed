/*
 * Three mutable lists, for furnitures, rooms and categories, each created empty with every
 * instance.
 */
package app.catalog2;

import java.util.ArrayList;

public final class FurnitureLists {
    public final ArrayList furnitures = new ArrayList();
    public final ArrayList rooms = new ArrayList();
    public final ArrayList categories = new ArrayList();
}
