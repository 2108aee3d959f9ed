/*
 * Saves projects through ProjectsScreen's helpers, opens the projects list, presses a delete
 * control and answers the confirmation with confirm(). Results are checked at three levels: the
 * names shown on screen, the store's loadProject, and row counts read straight from the app's
 * SQLite file by rows(). captures() narrows that count to one project's user_capture rows, which
 * is how the removal of its photos is seen.
 */
package com.talrerel.osmose.android.projects;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.dialogs.ConfirmDialog;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.enums.project.EnvironmentType;
import com.talrerel.osmose.core.model.objects.runtime.Project;
import com.talrerel.osmose.core.model.objects.runtime.environments.captures.UserCapture;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * Delete a project: its row's delete button asks for confirmation; confirming removes the project
 * from the list and the device, with the photos (captures) taken in it. The bar's Delete, confirmed,
 * removes every project.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ProjectDeleteTest {
    @Test
    public void aConfirmedDeleteRemovesTheProjectAndItsCaptures() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            // Bedroom gets an earlier timestamp than the kitchen below, and that order decides
            // which row comes first.
            ProjectsScreen.save("Bedroom", 1_700_000_000_000L, null, 3L);
            Project kitchen = new Project();
            kitchen.setName("Kitchen");
            kitchen.setLastUpdateDate(new Date(1_710_000_000_000L));
            // A user-capture environment with one capture, so the project owns a row in
            // user_capture that the delete has to remove.
            kitchen.environment().setType(EnvironmentType.USER_CAPTURE);
            UserCapture capture = new UserCapture();
            capture.setOriginalPhoto("kitchen.jpg");
            capture.setPhoto("kitchen.jpg");
            kitchen.environment().userCaptures().add(List.of(capture));
            kitchen.onProjectSavedForUser(true);
            ProjectsScreen.store().save(kitchen, true, false);
            // The capture row exists before the delete, so the final count of 0 shows it was
            // removed.
            assertEquals(1, captures(kitchen));
            Activity screen = ProjectsScreen.open();

            // Newest first: the kitchen's row comes first.
            ProjectsScreen.shown(screen, R.id.item_project_button_remove).get(0).performClick();
            // Settling lets the confirmation dialog appear before confirm() looks for it.
            Catalogue.settle();
            confirm(screen);

            assertEquals(List.of("Bedroom"), ProjectsScreen.texts(screen, R.id.item_project_name));
            // The project is gone from the store as well as from the list.
            assertEquals(null, ProjectsScreen.store().loadProject(kitchen.id()));
            assertEquals(0, captures(kitchen));
        }
    }

    @Test
    public void theBarsDeleteConfirmedRemovesEveryProject() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ProjectsScreen.save("Bedroom", 1_700_000_000_000L, null, 3L);
            ProjectsScreen.save("Kitchen", 1_710_000_000_000L, null, 2L);
            Activity screen = ProjectsScreen.open();

            // The bar's Delete (its word, as the bar shows it).
            ViewGroup bar = screen.findViewById(R.id.fragment_project_bottom_buttons);
            // The Delete entry is taken as the bar's second child; the label check below confirms
            // that position.
            View delete = bar.getChildAt(1);
            assertEquals(screen.getString(R.string.delete),
                ((TextView) delete.findViewById(R.id.item_bottom_menu_icon_text)).getText().toString());
            delete.performClick();
            Catalogue.settle();
            confirm(screen);

            assertEquals(List.of(), ProjectsScreen.texts(screen, R.id.item_project_name));
            // No row with saved_for_user = 1 is left in the project table.
            assertEquals(0, rows("project", "saved_for_user = 1"));
        }
    }

    private static void confirm(Activity screen) throws InterruptedException {
        // Takes the last ConfirmDialog among the fragments, clicks its positive button, then
        // settles so the deletion finishes before the checks.
        ConfirmDialog confirm = null;
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ConfirmDialog) {
                confirm = (ConfirmDialog) fragment;
            }
        }
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Catalogue.settle();
    }

    private static long captures(Project project) {
        return rows("user_capture", "project_id = " + project.id());
    }

    private static long rows(String table, String where) {
        // Opens local_database.db read-only and counts the rows that match the where clause;
        // try-with-resources closes the database once the count is returned.
        String path = RuntimeEnvironment.getApplication().getDatabasePath("local_database.db").getPath();
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY)) {
            return DatabaseUtils.queryNumEntries(database, table, where);
        }
    }
}
