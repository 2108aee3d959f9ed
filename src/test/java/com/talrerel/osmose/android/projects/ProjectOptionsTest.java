/*
 * Drives the project options of the recap's Edit dialog from start to end. A project is saved from
 * the configurator, then reopened from the projects screen through the intent its visualize button
 * starts. Duplicate, Empty and Delete are then tapped in turn on that same screen. Each tap goes
 * through option, which opens the recap only when no Edit text is shown, taps Edit, and then taps
 * the labelled entry of the latest dialog. Results are checked in the device's project store,
 * through listed and loadProject, not on the screen.
 */
package com.talrerel.osmose.android.projects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import app.dorraren.ControllerOperation;
import com.talrerel.osmose.android.activities.VisualizationActivityPortrait;
import org.robolectric.Robolectric;
import android.view.View;
import android.widget.TextView;
import app.configurator.ConfiguratorButton;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.configurator.ConfiguratorScreen;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.objects.runtime.Project;
import com.talrerel.osmose.core.model.objects.runtime.search.generic.projects.ProjectSearch;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The options of the recap's project dialog (its Edit button, on a saved project opened from the
 * projects screen):
 * Duplicate saves a copy as a new project and opens it, Empty empties the open project's
 * configurations, Delete deletes it and leaves the configurator.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ProjectOptionsTest {
    @Test
    public void duplicateEmptyThenDeleteTheOpenProject() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen configurator = ConfiguratorScreen.open(1L);
            tapButton(configurator.activity, ConfiguratorButton.PROJECT_SAVE);
            Project project = configurator.router.configurationStore.selection.project;
            // The save completes only after settling. Up to ten rounds run and stop once the
            // project reports saved, so a save that never lands shows up in the later assertions
            // instead of as a hang.
            for (int i = 0; i < 10 && !project.isSaved(); i++) Catalogue.settle();
            String name = project.name();
            Activity list = ProjectsScreen.open();
            ProjectsScreen.shown(list, R.id.item_project_visualize).get(0).performClick();
            Intent next = null;
            // The visualize tap starts the next activity only after settling. This settles until
            // Robolectric records a started intent, at most ten times, and next stays null if none
            // comes.
            for (int i = 0; i < 10 && next == null; i++) {
                Catalogue.settle();
                next = shadowOf(list).getNextStartedActivity();
            }
            Activity screen = Robolectric.buildActivity(VisualizationActivityPortrait.class, next).setup().get();
            // Ten rounds with no exit condition, so the reopened project is loaded before any
            // option is used.
            for (int i = 0; i < 10; i++) Catalogue.settle();
            ControllerOperation router = ControllerOperation.getInstance();

            option(screen, R.string.duplicate);
            // In the store's listing the copy, named after the original plus the copy suffix,
            // comes before the original, e.g. [Kitchen + suffix, Kitchen].
            assertEquals(List.of(name + " " + screen.getString(R.string.copy_parenthesis), name), listed());

            option(screen, R.string.empty);
            // The configurator now holds the duplicate, so this id is the copy's and Empty is
            // checked on it, not on the original.
            long copy = router.configurationStore.selection.project.id();
            assertEquals(0, ProjectsScreen.store().loadProject(copy).allConfigurations().size());

            option(screen, R.string.delete);
            assertEquals(List.of(name), listed());
            // Delete removed the open copy, so only the original is left, and the configurator
            // screen is finishing.
            assertTrue(screen.isFinishing());
        }
    }

    private static void tapButton(Activity screen, ConfiguratorButton button) throws Exception {
        screen.findViewById(R.id.fragment_visualization_buttons).findViewWithTag(button).performClick();
        Catalogue.settle();
    }

    /** Opens the recap, taps its Edit button, then the dialog's option. */
    private static void option(Activity screen, int label) throws Exception {
        // A recap still open from an earlier option already shows Edit, so RECAP is tapped only
        // when that text is absent.
        if (!shows(screen, screen.getString(R.string.edit))) tapButton(screen, ConfiguratorButton.RECAP);
        tap(screen.getWindow().getDecorView(), screen.getString(R.string.edit));
        Catalogue.settle();
        // The option is searched in the latest dialog's own window, not the activity's, since the
        // dialog's views live under its own decor view.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(label));
        for (int i = 0; i < 5; i++) Catalogue.settle();
    }

    private static boolean shows(Activity screen, String text) {
        for (TextView view : ProjectsScreen.shownOfType(screen, TextView.class)) {
            if (text.contentEquals(view.getText())) return true;
        }
        return false;
    }

    private static void tap(View root, String text) {
        for (TextView view : ProjectsScreen.shownOfType(root, TextView.class)) {
            if (text.contentEquals(view.getText())) {
                view.performClick();
                return;
            }
        }
        // Naming the missing text makes a changed label show in the failure message.
        throw new AssertionError("no " + text);
    }

    private static List<String> listed() {
        List<String> names = new ArrayList<>();
        for (Project project : ProjectsScreen.store().search(null, true, new ProjectSearch())) names.add(project.name());
        return names;
    }
}
