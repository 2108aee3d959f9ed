package com.talrerel.osmose.android.projects;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * List saved projects: the projects screen, opened from home's drawer menu, shows each saved
 * project newest first with its date, customer, name, total price and product count (a project
 * without a screenshot shows the placeholder photo).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ProjectListTest {
    @Test
    public void theSavedProjectsAreListed() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ProjectsScreen.save("Kitchen", 1_700_000_000_000L, "Mrs Martin", 1L, 2L);
            ProjectsScreen.save("Bedroom", 1_710_000_000_000L, null, 3L);

            Activity screen = ProjectsScreen.open();

            assertEquals(List.of("Bedroom", "Kitchen"), ProjectsScreen.texts(screen, R.id.item_project_name));
            assertEquals(List.of("3/9/24", "11/14/23"), ProjectsScreen.texts(screen, R.id.item_project_date));
            assertEquals(List.of("", "Mrs Martin"), ProjectsScreen.texts(screen, R.id.item_project_customer));
            assertEquals(List.of("329.00 EUR", "1,489.00 EUR"), ProjectsScreen.texts(screen, R.id.item_project_total_price));
            assertEquals(List.of("1", "2"), ProjectsScreen.texts(screen, R.id.item_project_product_count));
            assertEquals(2, ProjectsScreen.shown(screen, R.id.item_project_photo).size());
        }
    }
}
