/*
 * Holds two mutable lists, added and removed, each created empty and never reassigned.
 */
package app.catalog2;

import java.util.ArrayList;

public final class ChangeLists {

    public ChangeLists() {
        added = new ArrayList<>();
        removed = new ArrayList<>();
    }

    public final ArrayList added;
    public final ArrayList removed;
}
