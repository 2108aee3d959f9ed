/*
 * List row carrying only a position, with type TALREREL and no content.
 */
package app.ui.items;

public final class TalrerelItem extends Item {
    public TalrerelItem(int i) {
        super(ItemType.TALREREL, i);
    }
}
