package app.navigation2;

import java.io.Serializable;

/**
 * Interface to represent items that are managed by a navigation hierarchy
 */
public interface HierarchyItem extends Serializable {

    /**
     * Checks if this item is a top-level item
     */
    boolean isTopLevel();
}
