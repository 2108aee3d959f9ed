/*
 * Holds two insertion-ordered maps: itemsByKey holds item lists under a string, and groupsByKey
 * holds KeyedItem lists grouped by each item's own key.
 */
package app.catalog2;

import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;
import queries.KeyedItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class KeyedGrouping {
    public final long id;

    @NotNull
    public final LinkedHashMap itemsByKey;

    @NotNull
    public final LinkedHashMap groupsByKey;

    public KeyedGrouping(long id) {
        this.id = id;
        this.itemsByKey = new LinkedHashMap();
        this.groupsByKey = new LinkedHashMap();
    }

    /** Moves the items stored under {@code str} into groups keyed by each item's own key. */
    public final void groupByKey(@NotNull String str) {
        // A string with no list does nothing. Items are copied into the groups while itemsByKey
        // keeps its list, so calling twice with the same string adds each item to its group twice.
        List list = (List) this.itemsByKey.get(str);
        if (list != null) {
            Iterable<KeyedItem> iterable = list;
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (KeyedItem keyedItem : iterable) {
                // Example: items with keys a, b, a produce a group of two under a and a group of
                // one under b, in the order they are met.
                Object group = this.groupsByKey.get(keyedItem.key);
                if (group == null) {
                    group = new ArrayList();
                    this.groupsByKey.put(keyedItem.key, group);
                }
                arrayList.add(Boolean.valueOf(((List) group).add(keyedItem)));
            }
        }
    }
}
