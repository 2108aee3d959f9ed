package app.home;

import java.util.HashSet;

public final class SelectionState {
    /**
     * Two separate sets; nothing here keeps an id out of both at once.
     */
    public final HashSet selectedIds = new HashSet();
    public final HashSet pendingIds = new HashSet();
}
