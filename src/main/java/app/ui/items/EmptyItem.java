/*
 * Blank list row: kind 1 gives a SEPARATOR, and any other kind gives an EMPTY row.
 */
package app.ui.items;

public final class EmptyItem extends Item {
    public EmptyItem(int i, int kind) {
        super(kind != 1 ? ItemType.EMPTY : ItemType.SEPARATOR, i);
    }
}
