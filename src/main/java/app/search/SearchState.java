package app.search;

import app.cache.CachedSession;
import kotlin.Lazy;
import app.navigation2.NavigationHierarchy;
import com.talrerel.osmose.core.model.objects.runtime.search.generic.Search;

import java.io.Serializable;

/**
 * Base of serializable search states. The Search object is created on demand from createSearch().
 */
public abstract class SearchState implements Serializable {

    public abstract Search createSearch();

    public final CachedSession pool;
    public final Lazy lazySearch;

    /**
     * The cast expects lazySearch to yield a Search built from createSearch().
     */
    public final Search getSearch() {
        return (Search) lazySearch.getValue();
    }

    public NavigationHierarchy stateHolder;
    public int scrollPosition;

    public SearchState() {
        // The argument 5 is passed to CachedSession unchanged.
        this.pool = new CachedSession(5);
        this.lazySearch = kotlin.LazyKt.lazy(new SearchBarGetter(this));
    }

    /**
     * The navigation hierarchy of the screen, kept as this state's holder.
     */
    public final NavigationHierarchy getNavigationHierarchy() {
        return this.stateHolder;
    }

    /** The navigation hierarchy, as the project screens name it (null before it is created). */
    public final NavigationHierarchy getNavigation() {
        return this.stateHolder;
    }

    /** The navigation hierarchy, which the project screens navigate with. */
    public final NavigationHierarchy getNavigator() {
        return this.stateHolder;
    }

    public final void setNavigationHierarchy(NavigationHierarchy hierarchy) {
        this.stateHolder = hierarchy;
    }

    /**
     * The container view the screen's fragments go in: the position its controller was opened at.
     */
    public final int getScreen() {
        return this.scrollPosition;
    }

    /**
     * Enables or disables a button of the screen (see CachedSession).
     */
    public final void setEnabled(Enum button, boolean isEnabled) {
        this.pool.setEnabled(button, isEnabled);
    }

    public final void setVisible(Enum button, boolean isVisible) {
        this.pool.setVisible(button, isVisible);
    }
}
