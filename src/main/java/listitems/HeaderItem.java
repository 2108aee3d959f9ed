package listitems;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.flexibleadapter.items.IHeader;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * An expandable header row of a FlexibleAdapter list, standing for one content object: the rows
 * under it (its items) are shown while it is expanded. Two headers of the same content are equal,
 * so a new header finds the position of the one in the list.
 */
public abstract class HeaderItem extends AbstractFlexibleItem<FlexibleViewHolder>
    implements IHeader<FlexibleViewHolder> {
    private final Object content;
    private boolean expanded = true;
    private List<IFlexible> items;

    public HeaderItem(Object content) {
        this.content = content;
    }

    /** The object the header stands for. */
    public Object content() {
        return content;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** The rows under the header, or null when it has none yet. */
    public List<IFlexible> getItems() {
        return items;
    }

    public void addSubItem(IFlexible item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HeaderItem && other.getClass() == getClass()
            && Objects.equals(content, ((HeaderItem) other).content);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(content);
    }
}
