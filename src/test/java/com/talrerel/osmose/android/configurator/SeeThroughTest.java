package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.configurator.ConfiguratorButton;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.projects.ProjectsScreen;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.Project;
import core.CameraContext;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * See-through toggle in the configurator opened from the catalogue: the shades chooser opened on a
 * zone of a structure whose blackout is activable shows the "Doubled" switch; tapped, it marks the
 * structure see-through (or opaque again) in the configuration and queues the engine's opacity
 * command for it; the 3D scene that would blend its materials is not built here (no GL), so the
 * command answers that the furniture is not in the scene. The change is stored, as no project of
 * the user's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SeeThroughTest {
    @Test
    public void theSwitchMakesTheStructureSeeThrough() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            Configuration configuration = screen.configuration;
            long structure = screen.target("Fronts").mainInstance().location().parentId;
            screen.tap(ConfiguratorButton.CONFIGURE_SHADES);
            screen.tapItem("Fronts");
            history.Command.clear();

            View doubled = screen.activity.findViewById(R.id.fragment_part_chooser_opacity);
            assertTrue(doubled.isShown());
            doubled.performClick();
            Catalogue.settle();

            assertFalse(configuration.instanceState(structure).isOpaque());
            // The change is stored as the work on screen, which the Projects screen doesn't list.
            for (int i = 0; i < 10 && !screen.router.configurationStore.selection.project.isSaved(); i++) {
                Catalogue.settle();
            }
            Project project = screen.router.configurationStore.selection.project;
            assertTrue(project.isSaved() && !project.isSavedForUser());
            assertEquals(List.of(), ProjectsScreen.texts(ProjectsScreen.open(), R.id.item_project_name));
            assertEquals(1, history.Command.runPending(new CameraContext()));
            assertEquals("Furniture ID " + configuration.instanceId() + " does not exist",
                ShadowLog.getLogsForTag("ManipulationCallback").get(0).throwable.getMessage());
            doubled.performClick();
            Catalogue.settle();
            // The sync of the change puts a copy of the configuration in the selection.
            assertTrue(screen.router.configurationStore.selection.findConfiguration(configuration.instanceId()).instanceState(structure).isOpaque());
        }
    }
}
