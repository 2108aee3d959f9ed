package recap;

import com.talrerel.osmose.core.model.objects.runtime.views.configuration.generic.ConfigurationViewItem;

/**
 * One row of a recap list: its kind and, for a CART_ITEM, the configuration item it shows. Rows
 * order by kind (the items before the empty row); rows of one kind keep the list's order. A list
 * holds only recap rows, so another row compared with it is one.
 */
public final class RecapItem implements Comparable<Object> {
    public final RecapItemType type;
    public final ConfigurationViewItem configurationItem;

    public RecapItem(RecapItemType type, ConfigurationViewItem configurationItem) {
        this.type = type;
        this.configurationItem = configurationItem;
    }

    @Override
    public int compareTo(Object other) {
        return type.compareTo(((RecapItem) other).type);
    }
}
