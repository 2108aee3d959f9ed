/*
 * Checks the projects screen's sort dialog for six orderings, against three projects that differ
 * in date, name and furniture. sortBy taps the bar's third child and finds the SortDialog tagged
 * SORT inside the projects fragment. It clicks the row at the sorting's ordinal, presses the
 * positive button, and reads the names back after settling.
 */
package com.talrerel.osmose.android.projects;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.ViewGroup;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.dialogs.SortDialog;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.enums.project.ProjectSorting;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Sort projects: the sort button's dialog orders the list by date, name or price, each way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ProjectSortTest {
    @Test
    public void theSortDialogOrdersTheListByDateNameOrPriceEachWay() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ProjectsScreen.save("bedroom", 1_710_000_000_000L, null, 4L);
            ProjectsScreen.save("Attic", 1_700_000_000_000L, null, 2L);
            ProjectsScreen.save("Cellar", 1_720_000_000_000L, null, 3L);
            Activity screen = ProjectsScreen.open();

            assertEquals(List.of("Attic", "bedroom", "Cellar"), sortBy(screen, ProjectSorting.DATE));
            assertEquals(List.of("Cellar", "bedroom", "Attic"), sortBy(screen, ProjectSorting.DATE_INVERSED));
            // Lowercase "bedroom" lands between Attic and Cellar, so name order ignores case.
            assertEquals(List.of("Attic", "bedroom", "Cellar"), sortBy(screen, ProjectSorting.NAME));
            assertEquals(List.of("Cellar", "bedroom", "Attic"), sortBy(screen, ProjectSorting.NAME_INVERSED));
            // The price order differs from the date and name orders, so it comes from the
            // furniture saved with each project (ids 3, 2, 4).
            assertEquals(List.of("Cellar", "Attic", "bedroom"), sortBy(screen, ProjectSorting.PRICE));
            assertEquals(List.of("bedroom", "Attic", "Cellar"), sortBy(screen, ProjectSorting.PRICE_INVERSED));
        }
    }

    /** Taps the sort button, picks the sorting in its dialog, validates, and reads the list. */
    private static List<String> sortBy(Activity screen, ProjectSorting sorting) throws Exception {
        ViewGroup buttons = screen.findViewById(R.id.fragment_project_bottom_buttons);
        // The sort button is found by its position in the bar, so adding or moving a bar button
        // shifts this index.
        buttons.getChildAt(2).performClick();
        Catalogue.settle();
        Fragment projects = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("projects_fragment_tag");
        SortDialog dialog = (SortDialog) projects.getChildFragmentManager().findFragmentByTag("SORT");
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        // The row position is the enum's ordinal, so the dialog's rows must follow
        // ProjectSorting's declaration order. The view argument is null because only the position
        // is used.
        alert.getListView().performItemClick(null, sorting.ordinal(), sorting.ordinal());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Catalogue.settle();
        return ProjectsScreen.texts(screen, R.id.item_project_name);
    }
}
