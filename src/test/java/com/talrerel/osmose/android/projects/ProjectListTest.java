package com.talrerel.osmose.android.projects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import app.configurator.ConfiguratorButton;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.configurator.ConfiguratorScreen;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.objects.runtime.Project;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * List saved projects: a project saved from the configurator (its menu's save button, in the
 * configurator's room) shows on the projects screen, opened from home's drawer menu, with its
 * name, price and product count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ProjectListTest {
    @Test
    public void aProjectSavedFromTheConfiguratorIsListed() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen configurator = ConfiguratorScreen.open(1L);
            Project project = configurator.router.configurationStore.selection.project;
            configurator.activity.findViewById(R.id.fragment_visualization_buttons)
                .findViewWithTag(ConfiguratorButton.PROJECT_SAVE).performClick();
            for (int i = 0; i < 10 && !project.isSaved(); i++) {
                Catalogue.settle();
            }

            Activity screen = ProjectsScreen.open();

            assertEquals(List.of(project.name()), ProjectsScreen.texts(screen, R.id.item_project_name));
            assertEquals(List.of("1"), ProjectsScreen.texts(screen, R.id.item_project_product_count));
            String price = ProjectsScreen.texts(screen, R.id.item_project_total_price).get(0);
            assertTrue(price, price.startsWith("940"));
        }
    }
}
