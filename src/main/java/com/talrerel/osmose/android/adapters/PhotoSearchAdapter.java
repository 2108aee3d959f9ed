/*
 * Lists items whose row taps are turned into project navigation instead of selection.
 * isItemSelectable treats each row as a ProjectAdapterItem and casts every registered SearchForm
 * to ProjectController. For each one that is active and whose activity is not busy, it asks that
 * controller's navigation hierarchy to display the single project by id. The feature flag is read
 * once at construction, and the shared Glide photo options are built and locked once per class.
 */
package com.talrerel.osmose.android.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talrerel.osmose.android.activities.BaseActivity;
import com.talrerel.osmose.android.runtimeObjects.navigation.projects.ProjectNavigationItem;
import com.talrerel.osmose.core.model.objects.runtime.Project;

import app.data.DataLayerAccessorsKt;
import app.search.SearchForm;
import com.bumptech.glide.request.RequestOptions;
import ui.GlideHelper;
import ui.ResourceHelper;
import app.list.BaseItemAdapter;
import listitems.ListItem;
import app.navigation2.NavigationHierarchy;
import y5.PhotoStyle;
import app.home.ProjectController;
import app.navigation3.ProjectContentType;

import java.util.HashSet;

/**
 * Displays a list of projects.
 */

public final class PhotoSearchAdapter extends BaseItemAdapter {

    /**
     * A HashSet, so registering the same form twice adds it only once. Every entry must be a
     * ProjectController, or isItemSelectable throws ClassCastException.
     */
    public final HashSet<SearchForm> listeners = new HashSet<>();

    public final boolean enabled;

    public PhotoSearchAdapter(@NonNull final Fragment context) {
        super(context);
        enabled = DataLayerAccessorsKt.getVersionData().isProjectsEnabled();
    }

    @Override
    public boolean isItemSelectable(@NonNull final ListItem listItem, final int position) {
        final ProjectAdapterItem item = (ProjectAdapterItem) listItem;
        for (final SearchForm searchForm : listeners) {
            final Project project = item.project;
            final ProjectController fragment = (ProjectController) searchForm;
            // Inactive controllers and those whose activity is busy are skipped. With several
            // active listeners, the project is displayed once per listener.
            if (fragment.active) {
                final BaseActivity activity = fragment.activity;
                if (activity.isBusy()) {
                    continue;
                }
                final NavigationHierarchy navigator = fragment.navigationState().stateHolder;
                // A null navigation state holder means that this controller does nothing.
                if (navigator != null) {
                    NavigationHierarchy.displayItem$default(navigator,
                            new ProjectNavigationItem(ProjectContentType.SINGLE_PROJECT, Long.valueOf(project.id())),
                            null, 2, null);
                }
            }
        }
        // Always false, so a tap never selects the row and navigation is its only effect.
        return false;
    }

    public static RequestOptions getPhotoOptions() {
        return photoOptions;
    }

    public static HashSet<SearchForm> getListeners(PhotoSearchAdapter adapter) {
        return adapter.listeners;
    }

    public static boolean isEnabled(PhotoSearchAdapter adapter) {
        return adapter.enabled;
    }

    /**
     * Glide options for the photos
     */
    public static final RequestOptions photoOptions = GlideHelper.optionsFor(PhotoStyle.CENTER_CROP)
            .sizeMultiplier(ResourceHelper.glideSetting)
            .centerCrop()
            .applyDefaults()
            .lock();

}
