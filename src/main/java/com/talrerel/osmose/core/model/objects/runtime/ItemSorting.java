package com.talrerel.osmose.core.model.objects.runtime;

import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.enums.project.ProjectSorting;

/**
 * The sorting of the item lists, read once from the application's settings and kept until a new
 * sorting is chosen.
 */
public final class ItemSorting {
    private static volatile ProjectSorting projectSorting;

    private ItemSorting() {
    }

    public static ProjectSorting projectSorting() {
        ProjectSorting sorting = projectSorting;
        if (sorting == null) {
            sorting = Model.instance().projectSorting();
            projectSorting = sorting;
        }
        return sorting;
    }

    /** Forgets the cached sorting, so the next read takes the newly stored one. */
    public static void invalidateProjectSorting() {
        projectSorting = null;
    }
}
