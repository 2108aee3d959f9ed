package app.home;

import java.util.HashSet;

public final class SelectionState {
    /**
     * Two separate sets; nothing here keeps an id out of both at once.
     */
    public final HashSet selectedIds = new HashSet();
    public final HashSet pendingIds = new HashSet();

    /** The project screens (app.search.Listener) that follow the sort and search actions. */
    public final HashSet values = new HashSet();
}
