package com.talrerel.osmose.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import app.bootstrap.AppController;
import app.configurator.ConfiguratorButton;
import app.dorraren.ControllerOperation;
import com.talrerel.osmose.android.activities.CartActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.configurator.ConfiguratorScreen;
import com.talrerel.osmose.android.projects.ProjectsScreen;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.objects.runtime.Project;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A project of two configurations put in the cart by the configurator (Lina, duplicated there),
 * saved as a new project: its cart row's save button opens the configurator on an unnamed copy of
 * the project, which the configurator's save button stores as a new project, the one that the
 * Projects screen lists (putting it in the cart listed none).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CartSaveAsProjectTest {
    @Test
    public void savingACartProjectOpensTheConfiguratorAndStoresANewProject() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen lina = ConfiguratorScreen.open(1L);
            lina.button(ConfiguratorButton.DUPLICATE).performClick();
            Catalogue.settle();
            CartActivity cart = Cart.addFromConfigurator(lina);
            lina.leave();

            // The unsaved configuration put in the cart is no project of the user's.
            assertEquals(List.of(), ProjectsScreen.texts(ProjectsScreen.open(), R.id.item_project_name));
            Cart.find(cart.getWindow().getDecorView(), R.id.item_cart_project_save).performClick();
            Intent next = null;
            for (int i = 0; i < 20 && next == null; i++) {
                Catalogue.settle();
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity configurator = Robolectric.buildActivity(type, next).setup().get();
            ControllerOperation router = (ControllerOperation) AppController.getRouter();
            for (int i = 0; i < 20 && router.configurationStore.configurations.size() < 2; i++) Catalogue.settle();
            Project copy = router.configurationStore.selection.project;
            assertEquals(2, copy.allConfigurations().size());

            configurator.findViewById(R.id.fragment_visualization_buttons).findViewWithTag(ConfiguratorButton.PROJECT_SAVE).performClick();
            for (int i = 0; i < 20 && !copy.isSaved(); i++) Catalogue.settle();
            assertTrue(copy.isSaved());

            assertEquals(List.of(copy.name()), ProjectsScreen.texts(ProjectsScreen.open(), R.id.item_project_name));
        }
    }
}
