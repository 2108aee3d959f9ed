/*
 * Lists a recap's Configuration items and opens the details of the one tapped. isItemSelectable
 * passes the tapped configuration to each registered listener's RecapPresenter, choosing a details
 * mode from how many configurations that presenter holds, then returns false so the row is not
 * selected. ConfigurationItem reads photoStyle and the class-wide glideOptions map to load each
 * row's photo.
 */
package com.talrerel.osmose.android.adapters;

import androidx.fragment.app.Fragment;

import app.list.BaseItemAdapter;
import com.talrerel.osmose.android.activities.fragments.visualization.ToolRecapList;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import contracts.RecapContract;
import contracts.RecapMode;
import ui.GlideHelper;
import imaging.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import listeners.ConfigurationClickListener;
import listitems.AbstractSpecialItem;
import listitems.ListItem;
import org.jetbrains.annotations.NotNull;
import y5.PhotoStyle;
import presenters.RecapPresenter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class ConfigurationAdapter
        extends BaseItemAdapter {
    /**
     * One locked option set per PhotoStyle, shared by every instance and filled when the class
     * loads.
     */
    public static final HashMap glideOptions;

    /**
     * ConfigurationItem reads this through getPhotoStyle to pick both the options and the photo
     * styling.
     */
    public final PhotoStyle photoStyle;

    /**
     * Listeners.
     */
    @NotNull
    @SuppressWarnings("rawtypes")
    public final HashSet listeners = new HashSet();

    public ConfigurationAdapter(
            @NotNull final Fragment context,
            final PhotoStyle photoStyle) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(photoStyle, "mPhotoStyle");
        this.photoStyle = photoStyle;
    }

    public static final PhotoStyle getPhotoStyle(final ConfigurationAdapter owner) {
        return owner.photoStyle;
    }

    @Override
    public boolean isItemSelectable(
            final ListItem item,
            final int position) {
        final AbstractSpecialItem configurationItem = (ConfigurationItem) item;
        Intrinsics.checkNotNullParameter(configurationItem, "item");

        @SuppressWarnings("rawtypes")
        final Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            // Each listener must be a ToolRecapList whose presenter is a non-null RecapPresenter,
            // or the cast or check throws.
            final ConfigurationClickListener listener = (ConfigurationClickListener) iterator.next();
            final Comparable content = configurationItem.content;
            Intrinsics.checkNotNull(content);
            final Configuration configuration = (Configuration) content;
            final ToolRecapList list = (ToolRecapList) listener;
            final RecapContract contract = list.presenter;
            Intrinsics.checkNotNull(contract);
            final RecapPresenter presenter = (RecapPresenter) contract;
            // With 3 configurations the mode is DETAILS_FROM_LIST; with 1 or 0 it is
            // DETAILS_SINGLE.
            presenter.detailsMode = presenter.configurations.size() > 1
                    ? RecapMode.DETAILS_FROM_LIST
                    : RecapMode.DETAILS_SINGLE;
            // The mode and the selection are both set before showDetails is called.
            presenter.selectedConfiguration = configuration;
            presenter.showDetails();
        }
        return false;
    }

    static {
        // Built like CatalogAdapter's map but without a decode format, so Glide's default format
        // applies.
        glideOptions = new HashMap();

        for (final PhotoStyle style : PhotoStyle.values()) {
            glideOptions.put(style, GlideHelper.optionsFor(style)
                    .diskCacheStrategy(ViewUtils.DISK_CACHE_STRATEGY)
                    .applyDefaults()
                    .lock());
        }

    }


    public static final HashMap getGlideOptions() {
        return glideOptions;
    }
}
