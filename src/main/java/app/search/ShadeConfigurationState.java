package app.search;

import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.search.generic.Search;
import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import app.bootstrap.AppController;
import app.cache.CachedSession;
import app.navigation2.NavigationHierarchy;
import kotlin.collections.EmptyList;
import app.dorraren.ControllerOperation;
import app.dorraren.ShadeSelection;
import app.dorraren.ShadeTargets;

/**
 * State of the shade configuration screen. results starts as the shared EmptyList.INSTANCE rather
 * than a fresh list.
 */
public final class ShadeConfigurationState extends SearchState {

    public Configuration configuration;
    public ConfigurableTargets configurableTargets;
    public ShadeSelection section;
    public ShadeTargets shadeKey;
    public Collection results = EmptyList.INSTANCE;
    public List selectedItems;
    public final LinkedHashMap selectionsByKey;
    public List history;
    public String reference;
    public String name;
    public String description;
    public BigDecimal price;
    public final VisibilityFlags flags;
    public boolean isLoaded;
    public boolean isExpanded;
    public boolean hasSelection;
    public boolean isDirty;
    /** False until the chooser container has set the controller up again after attaching. */
    public boolean initialized;
    /** True once the chooser container has created its view. */
    public boolean viewCreated;
    /** Whether the chooser's content shows (its background button hides it, to see the scene). */
    public final Visibility visibility = new Visibility();

    /** Whether the chooser's content shows, kept with the chooser's state. */
    public static final class Visibility implements java.io.Serializable {
        public boolean visible = true;
    }

    public ShadeConfigurationState() {
        this.flags = new VisibilityFlags();
        this.selectedItems = new ArrayList();
        this.selectionsByKey = new LinkedHashMap();
        this.history = new ArrayList();
    }

    /**
     * Returns null without calling the router when shadeKey is unset. The locator must be a
     * ControllerOperation, or the cast throws.
     */
    public final ShadeSearch findActiveShadeSearch() {
        ShadeTargets shadeKey = this.shadeKey;
        ShadeSearch shadeSearch = shadeKey != null
                ? AppController.getRouter().configurationStore.shadeSearch(shadeKey)
                : null;
        return shadeSearch;
    }

    /**
     * False unless showAll is set, a shade search exists for shadeKey, and that search reports
     * itself active.
     */
    public final boolean isShadeSearchActive() {
        if (this.flags.showAll) {
            ShadeSearch shadeSearch = findActiveShadeSearch();
            return shadeSearch != null ? shadeSearch.isActive() : false;
        } else {
            return false;
        }
    }

    /**
     * The chooser's navigation hierarchy, kept as this state's holder.
     */
    public final NavigationHierarchy getHierarchy() {
        return this.stateHolder;
    }

    public final void setHierarchy(NavigationHierarchy hierarchy) {
        this.stateHolder = hierarchy;
    }

    /**
     * The container view the chooser's fragments go in: the position the controller was opened at.
     */
    public final int getAppContext() {
        return this.scrollPosition;
    }

    /**
     * The state of the chooser's toolbar buttons (back, search).
     */
    public final CachedSession getToolbar() {
        return this.pool;
    }

    /**
     * The title shown above the chooser's tabs, kept as the description.
     */
    public final String getTitle() {
        return this.description;
    }

    public final void setTitle(String title) {
        this.description = title;
    }

    /**
     * The items last loaded for the current target, beside the selected ones.
     */
    public final List getCachedItems() {
        return this.history;
    }

    /**
     * Called lazily through SearchState.getSearch, so each state gets its own DefaultSearch.
     */
    @Override
    public final Search createSearch() {
        return new DefaultSearch();
    }
}
