/*
 * Base list row model holding a row type and a position. Subclasses pass their type in and add
 * their own fields to equals and hashCode on top of this class's type-and-position check. They
 * override refresh to re-read their displayed value.
 */
package app.ui.items;

import com.talrerel.osmose.android.activities.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import util.HashUtils;

import java.io.Serializable;

public abstract class Item implements Serializable, Comparable<Item> {
    public final int position;
    public final ItemType type;

    public Item(ItemType itemType, int i) {
        Intrinsics.checkNotNullParameter(itemType, "type");
        this.type = itemType;
        this.position = i;
    }

    @Override
    public int compareTo(Item item) {
        Item obj = item;
        Intrinsics.checkNotNullParameter(obj, "other");
        // Orders by position only: position 3 against 5 gives -1, and two rows at the same
        // position compare as 0 whatever their type.
        return Intrinsics.compare(this.position, obj.position);
    }

    @Override
    public boolean equals(Object obj) {
        boolean result;
        if (obj != null && (obj instanceof Item)) {
            Item item = (Item) obj;
            ItemType itemType = item.type;

            if (this.type != itemType) {
                return false;
            }
            // The boxed position is unboxed for the == below, so the comparison is numeric rather
            // than by reference.
            Integer pos = item.position;

            if (this.position == pos) {
                result = true;
            } else {
                result = false;
            }
            return result;
        }
        return false;
    }

    public void refresh(BaseActivity baseActivity) {
    }

    public int hashCode() {

        return HashUtils.hash(HashUtils.hash(0, this.type), this.position);
    }
}
