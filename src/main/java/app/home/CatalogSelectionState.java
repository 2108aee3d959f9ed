/*
 * Mutable selection state: the current category host, the current search filter, and a concurrent
 * set of tasks.
 */
package app.home;

import com.google.common.collect.Sets;

import java.util.Set;

import app.ui.ChooserHost;
import app.ui.SearchFilter;
import kotlin.jvm.internal.Intrinsics;

public final class CatalogSelectionState {
    public ChooserHost currentCategory;
    public SearchFilter currentFilter;
    /**
     * A Guava concurrent set, so tasks can be added or removed from several threads without
     * external locking.
     */
    public final Set tasks;

    public CatalogSelectionState() {
        Set newConcurrentHashSet = Sets.newConcurrentHashSet();
        Intrinsics.checkNotNullExpressionValue(newConcurrentHashSet, "newConcurrentHashSet()");
        this.tasks = newConcurrentHashSet;
    }

    /**
     * The chooser navigation registered last, kept as the current filter (its search panel).
     */
    public final SearchFilter getNavigation() {
        return this.currentFilter;
    }

    /**
     * Replaces the filter; null is accepted, and getNavigation then returns null.
     */
    public final void setNavigation(SearchFilter navigation) {
        this.currentFilter = navigation;
    }
}
