/*
 * Takes the configurator through a first save, a shade edit and an exit with back, then reads the
 * project from the repository to check that the edit reached storage. The Project taken from the
 * selection at the start is polled for isSaved, so the save has to update that same object. Each
 * wait loop calls Catalogue.settle at most ten times and stops as soon as its condition holds; the
 * assertion after it catches a timeout.
 */
package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.configurator.ConfiguratorButton;
import app.data.DataLayer;
import app.data.TableType;
import app.dialogs.ConfirmDialog;
import app.project2.ProjectRepository;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.Project;
import com.talrerel.osmose.core.model.objects.server.Shade;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The configurator's save button, then its question on leaving: the first save creates the project
 * on screen; after a shade is changed, the system back asks whether to save the project's changes,
 * and its Save stores them and closes the configurator.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SaveFromConfiguratorTest {
    @Test
    public void saveCreatesTheProjectAndLeavingAsksToStoreTheChange() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            // Held before saving so the polling reads this object, and its id later loads the
            // stored copy.
            Project project = screen.router.configurationStore.selection.project;

            screen.tap(ConfiguratorButton.PROJECT_SAVE);
            for (int i = 0; i < 10 && !project.isSaved(); i++) {
                Catalogue.settle();
            }
            assertTrue(project.isSaved());

            screen.tap(ConfiguratorButton.CONFIGURE_SHADES);
            screen.tapItem("Fronts");
            screen.tapItem("Anthracite grey");
            // Two back presses, each settled; the check below shows the second still leaves the
            // activity open, waiting on the question.
            screen.activity.onBackPressed();
            Catalogue.settle();
            screen.activity.onBackPressed();
            Catalogue.settle();
            assertFalse(screen.activity.isFinishing());
            // Keeps the last ConfirmDialog among the fragments; if none is found, question stays
            // null and the click below throws.
            ConfirmDialog question = null;
            for (Fragment fragment : ((FragmentActivity) screen.activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ConfirmDialog) {
                    question = (ConfirmDialog) fragment;
                }
            }
            ((AlertDialog) question.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The positive button is Save, and only after its store does the activity finish.
            for (int i = 0; i < 10 && !screen.activity.isFinishing(); i++) {
                Catalogue.settle();
            }

            assertTrue(screen.activity.isFinishing());
            Project saved = ((ProjectRepository) DataLayer.getInstance().getOrCreateData(TableType.PROJECTS))
                .loadProject(project.id());
            Configuration stored = saved.allConfigurations().get(0);
            // The stored shade on the main instance of Fronts must be 4, the id ShadeChangeTest
            // expects after tapping Anthracite grey.
            assertEquals(4L, ((Shade) stored.shades().get(ConfiguratorScreen.target(stored, "Fronts").mainInstance())).id());
        }
    }
}
