/*
 * Lists catalogues for a fragment and turns a tap on a row into navigation instead of a selection.
 * For each registered CatalogRefreshListener, isItemSelectable looks up the tapped catalogue's
 * company, builds a CatalogItem, and then either starts a catalogue screen from home or shows the
 * item in the current navigation hierarchy. Listeners reach the set only through addListener,
 * which keeps the CatalogRefreshListener ones and still passes every listener on to the base
 * adapter. The static glideOptions map holds one locked Glide option set per PhotoStyle, built
 * once when the class loads and shared by all instances.
 */
package com.talrerel.osmose.android.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.list.BaseItemAdapter;
import com.talrerel.osmose.android.activities.BaseActivity;
import com.talrerel.osmose.android.activities.fragments.CatalogListFragment;
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem;
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItemFactory;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.objects.server.Catalog;
import com.talrerel.osmose.core.model.objects.server.Company;
import com.bumptech.glide.load.DecodeFormat;
import app.debug.report.CatalogLogs;
import app.debug.report.StateLogger;
import app.debug.report.ErrorReport;
import ui.GlideHelper;
import imaging.ViewUtils;
import app.catalog.CatalogDisplayMode;
import app.home.CatalogFragmentState;
import app.model.listing.ContentKind;
import kotlin.jvm.internal.Intrinsics;
import app.navigation.CatalogNavigator;
import listeners.CatalogRefreshListener;
import listitems.AbstractSpecialItem;
import listitems.ListItem;
import app.navigation2.NavigationHierarchy;
import org.jetbrains.annotations.NotNull;
import y5.PhotoStyle;
import storage.StorageAccessors;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class CatalogAdapter extends BaseItemAdapter {
    @NotNull
    public static final HashMap glideOptions;
    /**
     * Stored at construction and exposed only through isSelectable; the tap handling below does
     * not read it.
     */
    public final boolean selectable;

    /**
     * Listeners.
     */
    @NotNull
    @SuppressWarnings("rawtypes")
    public final HashSet listeners = new HashSet();

    public CatalogAdapter(@NotNull final Fragment context,
            final boolean selectable) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.selectable = selectable;
    }

    /**
     * Also keeps a catalogue list among the listeners told of the tapped catalogues.
     */
    @Override
    @SuppressWarnings("unchecked")
    public eu.davidea.flexibleadapter.FlexibleAdapter<ListItem<?>> addListener(final Object listener) {
        // Only CatalogRefreshListener instances are kept, because isItemSelectable casts each kept
        // entry to that type and then to CatalogListFragment.
        if (listener instanceof CatalogRefreshListener) {
            this.listeners.add(listener);
        }
        // Every listener, kept or not, still goes to the base adapter.
        return super.addListener(listener);
    }

    public static final Context contextOf(final CatalogAdapter owner) {
        return owner.getAttachedContext();
    }

    @Override
    public boolean isItemSelectable(final ListItem item, final int position) {
        // The item's content must be a Catalog; a null content fails the checkNotNull below.
        final AbstractSpecialItem catalogItem = (CatalogItem2) item;
        Intrinsics.checkNotNullParameter(catalogItem, "item");
        @SuppressWarnings("rawtypes") final Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            final CatalogRefreshListener listener = (CatalogRefreshListener) iterator.next();
            final Comparable content = catalogItem.content;
            Intrinsics.checkNotNull(content);
            final Catalog catalog = (Catalog) content;
            // Each kept listener must be a CatalogListFragment whose state is a non-null
            // CatalogFragmentState, or the cast or null check throws.
            final CatalogListFragment fragment = (CatalogListFragment) listener;
            final Object contract = fragment.getState();
            Intrinsics.checkNotNull(contract);
            final CatalogFragmentState presenter = (CatalogFragmentState) contract;
            final BaseActivity activity = presenter.activity;
            Intrinsics.checkNotNull(activity);
            // A listener whose activity is finishing gets no navigation and no error, so a closing
            // screen is left alone.
            if (activity.isFinishing()) {
                continue;
            }
            final Company company = StorageAccessors.current().companyOf(catalog);
            // With no company the catalogue cannot be turned into a CatalogItem, so the error is
            // reported, the catalogue is logged, and a generic message is shown on that listener's
            // activity.
            if (company == null) {
                // report the missing company and show a generic error
                final BaseActivity errorActivity = presenter.activity;
                Intrinsics.checkNotNull(errorActivity);
                final NullPointerException exception = new NullPointerException("Cannot find company of catalog !");
                final StateLogger report = ErrorReport.wrapError(exception);
                StateLogger.runLogged(new CatalogLogs(catalog));
                final String message = com.bumptech.glide.c_2.q(presenter, R.string.error_generic);
                final ErrorReport details = report.state;
                details.message = message;
                errorActivity.showError(details);
                continue;
            }
            // forSearch becomes true only when there is a current item and its display mode is
            // CATALOGS_FOR_SEARCH; with no current item it stays false.
            boolean forSearch = false;
            final CatalogItem current = presenter.currentItem();
            if (current != null) {
                if (current.getDisplayMode() == ContentKind.CATALOGS_FOR_SEARCH) {
                    forSearch = true;
                }
            }
            final CatalogItem target = CatalogItemFactory.INSTANCE.createCatalogItem(catalog, company, forSearch);
            // from home a new catalog screen is started, elsewhere the current navigator is used
            if (presenter.getDisplayMode() == CatalogDisplayMode.HOME) {
                final BaseActivity homeActivity = presenter.activity;
                Intrinsics.checkNotNull(homeActivity);
                CatalogNavigator.startCatalog(homeActivity, target);
                continue;
            }
            // Outside home, a null hierarchy means the tap does nothing for this listener.
            final NavigationHierarchy navigator = presenter.getHierarchy();
            if (navigator != null) {
                NavigationHierarchy.displayItem$default(navigator, target, null, 2, null);
            }
        }
        // Returning false keeps the row unselected; the tap acts only through the navigation
        // above.
        return false;
    }

    static {
        // Each option set uses the shared disk cache strategy and decodes as RGB_565, which uses
        // two bytes per pixel instead of four for ARGB_8888. lock() makes the shared options
        // immutable, so Glide throws if a caller modifies them instead of applying them to a
        // request.
        glideOptions = new HashMap();
        for (PhotoStyle style : PhotoStyle.values()) {
            CatalogAdapter.glideOptions.put(style,
                    GlideHelper.optionsFor(style)
                            .diskCacheStrategy(ViewUtils.DISK_CACHE_STRATEGY)
                            .format(DecodeFormat.PREFER_RGB_565)
                            .applyDefaults()
                            .lock());
        }
    }


    public static final boolean isSelectable(final CatalogAdapter owner) {
        return owner.selectable;
    }

    public static final HashMap getGlideOptions() {
        return glideOptions;
    }
}
