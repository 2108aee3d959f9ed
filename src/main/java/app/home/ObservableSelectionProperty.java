/*
 * Extends Kotlin's ObservableProperty, so afterChange runs after each assignment with the old and
 * the new value. Tab changes pick a slide animation pair by comparing ordinals, then queue a tab
 * update on each selected fragment for when its view is ready. Item changes keep the controller's
 * selectedTabs in step with whether an item is present, and choose a current tab when none is set.
 */
package app.home;

import com.talrerel.osmose.android.activities.fragments.catalog.MultiCatalogFragment;
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem;
import com.talrerel.osmose.android.seguin.R;

import kotlin.Unit;
import kotlin.Pair;
import app.catalog.CatalogTab;
import app.catalog.CatalogView;
import app.catalog.ui.MultiCatalogAction;
import app.catalog.ui.MultiCatalogTabUpdater;
import kotlin.collections.CollectionsKt;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

import java.util.ArrayList;

/**
 * Delegates changes of the multi catalog state to the controller.
 * Kind 0 watches the current tab and slides the pager in the
 * direction of the change; kinds 1, 2 and 3 watch the selected
 * catalog, collection and bookmarks items and show or hide their tab.
 */
public final class ObservableSelectionProperty<T> extends ObservableProperty<T> {
    /** Which property is observed. */
    public final int kind;
    /** The controller to update. */
    public final MultiCatalogController controller;

    /**
     * Initializes an instance of this class.
     *
     * @param controller The controller being displayed.
     * @param kind       Which property is observed.
     */
    public ObservableSelectionProperty(final MultiCatalogController controller, final int kind) {
        // Starts at null, so the first non-null assignment is seen as a change from null.
        super(null);
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void afterChange(final KProperty<?> property,
                                  final T previous,
                                  final T current) {
        final int kind = this.kind;
        final MultiCatalogController controller = this.controller;
        switch (kind) {
            case 0: {
                final CatalogTab currentTab = (CatalogTab) current;
                final CatalogTab previousTab = (CatalogTab) previous;
                // Reference comparison: assigning the tab that is already current does nothing.
                if (previousTab != currentTab) {
                    // A null tab counts as ordinal 0. Going from ordinal 0 to 2 gives 2 > 0 and
                    // the left-sliding pair; going back from 2 to 0 gives the right-sliding pair,
                    // and so does 0 to 0 through null.
                    MultiCatalogController.setTabAnimations(controller,
                        (currentTab != null ? currentTab.ordinal() : 0)
                            > (previousTab != null ? previousTab.ordinal() : 0)
                        ? new Pair(Integer.valueOf(R.anim.slide_in_left_fast),
                            Integer.valueOf(R.anim.slide_out_left_fast))
                        : new Pair(Integer.valueOf(R.anim.slide_in_right_fast),
                            Integer.valueOf(R.anim.slide_out_right_fast)));

                    // The capacity is the listeners' size when they form a collection, and 10
                    // otherwise.
                    final Iterable listeners =
                        MultiCatalogController.getListeners(controller).selected;
                    final ArrayList destination = new ArrayList<>(
                        CollectionsKt.collectionSizeOrDefault(listeners, 10)
                    );
                    for (final CatalogView view : (Iterable<CatalogView>) listeners) {
                        final MultiCatalogFragment fragment = (MultiCatalogFragment) view;
                        final MultiCatalogTabUpdater updater = new MultiCatalogTabUpdater(fragment, true);
                        // Each fragment gets a MultiCatalogTabUpdater built with true, run once
                        // its view is ready rather than immediately.
                        fragment.runOnViewReady(new MultiCatalogAction(fragment, updater));
                        destination.add(Unit.INSTANCE);
                    }
                }
                return;
            }
            case 1: {
                final CatalogItem item = (CatalogItem) current;
                final CatalogItem previousItem = (CatalogItem) previous;
                final ArrayList tabs = controller.selectedTabs;
                final CatalogTab tab = CatalogTab.CATALOG;
                final boolean visible = tabs.contains(tab);
                // Only two cases change the tabs: a cleared item with a visible tab removes it,
                // and a new item with a hidden tab adds it. Replacing one item with another leaves
                // the tabs as they are.
                if (item == null && visible) {
                    MultiCatalogController.removeSelectedTab(controller, tab);
                } else if (item != null && !visible) {
                    MultiCatalogController.addTabStatic(controller, tab);
                }
                // If no tab is current, the first item to arrive makes its tab current; for
                // example, setting a catalog item then selects CATALOG.
                if (controller.getCurrentTab() == null && item != null) {
                    controller.setCurrentTab(tab);
                }
                return;
            }
            case 2: {
                final CatalogItem item = (CatalogItem) current;
                final CatalogItem previousItem = (CatalogItem) previous;
                final ArrayList tabs = controller.selectedTabs;
                final CatalogTab tab = CatalogTab.COLLECTION;
                final boolean visible = tabs.contains(tab);
                if (item == null && visible) {
                    MultiCatalogController.removeSelectedTab(controller, tab);
                } else if (item != null && !visible) {
                    MultiCatalogController.addTabStatic(controller, tab);
                }
                if (controller.getCurrentTab() == null && item != null) {
                    controller.setCurrentTab(tab);
                }
                return;
            }
            // Handles kind 3 and any other value as bookmarks.
            default: {
                final CatalogItem item = (CatalogItem) current;
                final CatalogItem previousItem = (CatalogItem) previous;
                final ArrayList tabs = controller.selectedTabs;
                final CatalogTab tab = CatalogTab.BOOKMARKS;
                final boolean visible = tabs.contains(tab);
                if (item == null && visible) {
                    MultiCatalogController.removeSelectedTab(controller, tab);
                } else if (item != null && !visible) {
                    MultiCatalogController.addTabStatic(controller, tab);
                }
                if (controller.getCurrentTab() == null && item != null) {
                    controller.setCurrentTab(tab);
                }
                return;
            }
        }
    }
}
