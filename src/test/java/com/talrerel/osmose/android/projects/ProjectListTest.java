package com.talrerel.osmose.android.projects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Layout;
import android.view.View;
import android.widget.TextView;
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
 * name, price and product count, laid out in a row: name, customer and date, price, remove.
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
            // The row's layout: the name above the customer, the date under it, the price below them,
            // the remove button on their right, inside the screen.
            int[] name = at(screen, R.id.item_project_name), customer = at(screen, R.id.item_project_customer),
                date = at(screen, R.id.item_project_date), total = at(screen, R.id.item_project_total_price),
                remove = at(screen, R.id.item_project_button_remove);
            assertTrue(name[1] < customer[1] && customer[1] < date[1]);
            assertTrue(date[1] < total[1] && total[0] < remove[0]);
            assertTrue(remove[0] + ProjectsScreen.shown(screen, R.id.item_project_button_remove).get(0).getWidth()
                <= screen.getWindow().getDecorView().getWidth());
        }
    }

    /**
     * On a 320 dp window a long customer reads whole in its row, and the action bar stands at the
     * bottom under the list, each button showing its word.
     */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    public void onANarrowWindowTheCustomerReadsWholeAndTheBarShowsItsWords() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ProjectsScreen.save("Kitchen", 1_700_000_000_000L, "Mme Annabelle Durand-Lefebvre", 1L);
            Activity screen = ProjectsScreen.open();

            TextView customer = (TextView) ProjectsScreen.shown(screen, R.id.item_project_customer).get(0);
            Layout layout = customer.getLayout();
            assertEquals("Mme Annabelle Durand-Lefebvre", layout.getText().toString());
            for (int line = 0; line < layout.getLineCount(); line++) {
                assertEquals(0, layout.getEllipsisCount(line));
            }
            assertTrue(layout.getHeight() <= customer.getHeight());
            View list = screen.findViewById(R.id.fragment_project_container);
            View bar = screen.findViewById(R.id.fragment_project_bottom_buttons);
            assertTrue(at(screen, R.id.fragment_project_container)[1] + list.getHeight()
                <= at(screen, R.id.fragment_project_bottom_buttons)[1]);
            assertEquals(screen.getWindow().getDecorView().getHeight(),
                at(screen, R.id.fragment_project_bottom_buttons)[1] + bar.getHeight());
            assertEquals(List.of(screen.getString(R.string.delete), screen.getString(R.string.sort), screen.getString(R.string.search)),
                ProjectsScreen.texts(screen, R.id.item_bottom_menu_icon_text));
        }
    }

    /** Where the first shown view of that id stands on the screen. */
    private static int[] at(Activity screen, int id) {
        int[] location = new int[2];
        ProjectsScreen.shown(screen, id).get(0).getLocationOnScreen(location);
        return location;
    }
}
