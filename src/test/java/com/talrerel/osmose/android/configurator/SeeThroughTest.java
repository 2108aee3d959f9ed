package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.configurator.ConfiguratorButton;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.projects.ProjectsScreen;
import com.talrerel.osmose.android.seguin.R;
import app.scene2.FocusController;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.talrerel.osmose.android.engine.ScreenshotTest;
import com.talrerel.osmose.android.engine.ThreeDViewTest;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.Project;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import render.RenderHub;

/**
 * See-through toggle in the configurator opened from the catalogue, its 3D view created (the
 * model's materials and the camera given as GL would give them): the shades chooser's panel opens
 * with the scene's focus on the furniture; the chooser opened on a zone of a structure whose
 * blackout is activable shows the "Doubled" switch; tapped, it marks the structure see-through (or
 * opaque again) in the configuration, and the next frame's opacity command blends the structure's
 * materials in the scene (or stops blending them). The change is stored, as no project of the user's.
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
            ThreeDViewTest.tap(screen, ScreenshotTest.surface(screen));
            Material carcass = ThreeDViewTest.model(screen, "3").materials.get(0);
            screen.tap(ConfiguratorButton.CONFIGURE_SHADES);
            RenderHub.instance.frame();
            FocusController focus = ThreeDViewTest.focus(screen);
            assertTrue(focus.active);
            assertEquals(configuration.instanceId(), focus.selectionState.currentSelector.model.roomId);
            screen.tapItem("Fronts");

            View doubled = screen.activity.findViewById(R.id.fragment_part_chooser_opacity);
            assertTrue(doubled.isShown());
            doubled.performClick();
            Catalogue.settle();

            assertFalse(configuration.instanceState(structure).isOpaque());
            RenderHub.instance.frame();
            assertTrue(((BlendingAttribute) carcass.get(BlendingAttribute.Type)).blended);
            // The change is stored as the work on screen, which the Projects screen doesn't list.
            for (int i = 0; i < 10 && !screen.router.configurationStore.selection.project.isSaved(); i++) {
                Catalogue.settle();
            }
            Project project = screen.router.configurationStore.selection.project;
            assertTrue(project.isSaved() && !project.isSavedForUser());
            assertEquals(List.of(), ProjectsScreen.texts(ProjectsScreen.open(), R.id.item_project_name));
            doubled.performClick();
            Catalogue.settle();
            // The sync of the change puts a copy of the configuration in the selection.
            assertTrue(screen.router.configurationStore.selection.findConfiguration(configuration.instanceId()).instanceState(structure).isOpaque());
            RenderHub.instance.frame();
            assertFalse(((BlendingAttribute) carcass.get(BlendingAttribute.Type)).blended);
        }
    }
}
