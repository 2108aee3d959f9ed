/*
 * Click handler for a project screen that, depending on the action code given at construction,
 * either opens a sort dialog or moves to search results. Both branches first resolve the
 * fragment's ProjectController and stop early when that controller is inactive or its activity is
 * busy. The sort branch builds one dialog for each started ProjectFragment in the controller's
 * listeners2. The other branch either posts a SearchOpener to each of those fragments or pushes a
 * SEARCH_RESULT item onto the controller's NavigationHierarchy.
 */
package app.projects.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.google.common.collect.Lists;
import com.talrerel.osmose.android.activities.BaseActivity;
import com.talrerel.osmose.android.activities.fragments.projects.ProjectFragment;
import com.talrerel.osmose.android.runtimeObjects.navigation.projects.ProjectNavigationItem;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.enums.project.ProjectSorting;
import com.talrerel.osmose.core.model.objects.runtime.ItemSorting;

import app.dialogs.SortDialog;
import app.dialogs.SortDialogCompanion;
import app.home.ProjectController;
import app.navigation2.NavigationHierarchy;
import app.navigation3.ProjectContentType;
import app.search.Listener;
import app.search.SearchForm;
import app.ui.AnimationType;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ProjectActionListener implements View.OnClickListener {

    /**
     * fragment supplies the controller through ProjectFragment.getController; item is the
     * navigation item whose displayMode decides whether each branch stops early and which path it
     * takes.
     */
    public final ProjectFragment fragment;
    public final ProjectNavigationItem item;
    // 0 opens the sort dialog, any other value handles the search result item
    public final int action;



    @Override
    public final void onClick(final View view) {
        // Only 0 selects sorting; every other value, negative ones included, falls to the default
        // branch.
        switch (action) {
            // Sort
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(item, "$currentItem");
                final SearchForm form = ProjectFragment.getController(fragment);
                // A null controller throws here instead of ignoring the click.
                Intrinsics.checkNotNull(form);
                final ProjectController projectController = (ProjectController) form;
                // Clicks are dropped while the controller is inactive or its activity reports
                // busy, so no dialog or navigation starts then.
                if (!projectController.active) {
                    return;
                }
                final BaseActivity activity = projectController.activity;
                Intrinsics.checkNotNull(activity);
                if (activity.isBusy()) {
                    return;
                }
                // Sorting is not offered while the current item shows a single project.
                if (item.displayMode == ProjectContentType.SINGLE_PROJECT) {
                    return;
                }
                final ProjectController projectController2 = (ProjectController) form;
                // The listener set is walked in HashSet order, so the order of dialogs across
                // fragments is unspecified; a listener that is not a ProjectFragment makes the
                // cast below throw ClassCastException.
                final Iterator<Listener> iterator = ((HashSet<Listener>) projectController2.listeners2.values).iterator();
                while (iterator.hasNext()) {
                    final ProjectFragment projectFragment = (ProjectFragment) iterator.next();
                    // Fragments below STARTED are skipped, so they open no dialog.
                    if (!projectFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        continue;
                    }
                    // Labels follow the order of ProjectSorting.values(), so each label sits at
                    // the same position as its constant; with three sortings the list has three
                    // entries.
                    final ArrayList list = Lists.newArrayListWithCapacity(ProjectSorting.values().length);
                    final ProjectSorting[] values = ProjectSorting.values();
                    for (int length = values.length, i = 0; i < length; ++i) {
                        list.add(projectFragment.getSortLabel(values[i]));
                    }
                    final SortDialogCompanion sortDialogCompanion = SortDialog.Companion;
                    final DialogKey dialogKey = DialogKey.SORT;
                    String capitalize = projectFragment.getString(R.string.sort);
                    Intrinsics.checkNotNullExpressionValue(capitalize, "getString(R.string.sort)");
                    capitalize = com.bumptech.glide.e.G(capitalize);
                    final String string = projectFragment.getString(R.string.validate);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.validate)");
                    final ProjectSorting projectSorting = ItemSorting.projectSorting();
                    Intrinsics.checkNotNullExpressionValue(projectSorting, "projectSorting()");
                    final String sortLabel = projectFragment.getSortLabel(projectSorting);
                    sortDialogCompanion.getClass();
                    Intrinsics.checkNotNullParameter(dialogKey, "key");
                    Intrinsics.checkNotNullParameter(capitalize, "title");
                    final SortDialog sortDialog = new SortDialog();
                    final Bundle arguments = new Bundle();
                    // Arguments go into a Bundle under fixed string keys, with destructive mode
                    // off and the validate string as the positive button text.
                    arguments.putSerializable("DialogKey", dialogKey);
                    arguments.putBoolean("DestructiveModeKey", false);
                    arguments.putString("TitleKey", capitalize);
                    arguments.putString("PositiveTextKey", string);
                    arguments.putSerializable("SORT_ITEMS_KEY", list);
                    // The current sort setting's label preselects an entry: if the current sorting
                    // is the second constant the value is 1, and if no label matches, indexOf
                    // gives -1.
                    arguments.putInt("SELECTED_ITEM_KEY", list.indexOf(sortLabel));
                    sortDialog.setArguments(arguments);
                    sortDialog.host = projectFragment;
                    // The dialog is shown through the fragment's child fragment manager under the
                    // tag SORT.
                    sortDialog.show(projectFragment.getChildFragmentManager(), "SORT");
                }


                return;
            }


            // Search result
            default: {

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(item, "$currentItem");
                final SearchForm form2 = ProjectFragment.getController(fragment);
                Intrinsics.checkNotNull(form2);
                final ProjectController projectController3 = (ProjectController) form2;
                if (!projectController3.active) {
                    return;
                }
                final BaseActivity activity2 = projectController3.activity;
                Intrinsics.checkNotNull(activity2);
                if (activity2.isBusy()) {
                    return;
                }
                // When search results are already shown, each registered fragment gets a
                // SearchOpener posted to its viewReadyQueue instead of a new item being pushed.
                if (item.displayMode == ProjectContentType.SEARCH_RESULT) {
                    final Iterator<Listener> iterator2 = ((HashSet<Listener>) ((ProjectController)form2).listeners2.values).iterator();
                    while (iterator2.hasNext()) {
                        final ProjectFragment projectFragment2 = (ProjectFragment) iterator2.next();
                        projectFragment2.viewReadyQueue.post(new SearchOpener(projectFragment2));
                    }
                } else {
                    // Otherwise a SEARCH_RESULT item is pushed without reset: displayItem only
                    // rebinds the listener when the hierarchy's top item already equals it, and
                    // otherwise appends it and replaces the container's fragment with a forward
                    // slide. A null stateHolder makes the click do nothing.
                    final NavigationHierarchy hierarchy = projectController3.getProjectData().stateHolder;
                    if (hierarchy != null) {
                        hierarchy.displayItem(new ProjectNavigationItem(ProjectContentType.SEARCH_RESULT, null),
                                false, false, AnimationType.ANIMATE);
                    }
                }
            }

        }
    }

    /**
     * The arguments are stored as given; the null checks on fragment and item run later, in
     * onClick.
     */
    public ProjectActionListener(final ProjectFragment fragment, final ProjectNavigationItem item, final int action) {
        this.action = action;
        this.fragment = fragment;
        this.item = item;
    }
}
