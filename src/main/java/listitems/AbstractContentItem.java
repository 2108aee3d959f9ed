package listitems;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list item that always shows content (never a header or footer spacer): it is ordered and
 * compared by its content, after the headers and before the footers of its list. Subclasses give
 * the layout, the view holder and the binding.
 */
public abstract class AbstractContentItem
        extends RawFlexibleItem<RecyclerView.ViewHolder>
        implements ListItem<RecyclerView.ViewHolder> {
    /**
     * What the item shows; it decides ordering and equality.
     */
    protected final Comparable<?> content;

    protected AbstractContentItem(Comparable<?> content) {
        this.content = content;
        setDraggable(false);
        setSwipeable(false);
    }

    @Override
    public final ItemType type() {
        return ItemType.OTHER;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Comparable<Object> content() {
        return (Comparable<Object>) content;
    }

    /**
     * Headers come before this item and footers after it; other items are compared by content
     * (a content of another Comparable type fails here with ClassCastException).
     */
    @Override
    public int compareTo(Object other) {
        ListItem<?> item = (ListItem<?>) other;
        switch (item.type()) {
            case HEADER:
                return 1;
            case FOOTER:
                return -1;
            default:
                return content().compareTo(item.content());
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AbstractContentItem)) {
            return false;
        }
        Comparable<?> otherContent = ((AbstractContentItem) other).content;
        return content == null ? otherContent == null : content.equals(otherContent);
    }

    @Override
    public int hashCode() {
        return content == null ? 0 : content.hashCode();
    }
}
