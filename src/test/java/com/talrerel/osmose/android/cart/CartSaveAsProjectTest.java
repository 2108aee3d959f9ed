package com.talrerel.osmose.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import app.bootstrap.AppController;
import app.data.DataLayer;
import app.data.TableType;
import app.dorraren.ControllerOperation;
import app.events2.UserAction;
import app.project2.ProjectRepository;
import com.talrerel.osmose.android.activities.CartActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.enums.project.EnvironmentType;
import com.talrerel.osmose.core.model.objects.runtime.Project;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A project of two configurations in the cart saved as a new project: its row's save button opens
 * the configurator on an unnamed copy of the project, which the configurator's save stores as a
 * new project with both configurations.
 */
@RunWith(RobolectricTestRunner.class)
public class CartSaveAsProjectTest {
    @Test
    public void savingACartProjectOpensTheConfiguratorAndStoresANewProject() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            Project kitchen = new Project();
            kitchen.setName("Kitchen");
            kitchen.environment().setType(EnvironmentType.WHITEPAGE_DRAFT);
            kitchen.addConfiguration(DataLayer.Companion.getConfigurationsData().findConfiguration(2L, null));
            kitchen.addConfiguration(DataLayer.Companion.getConfigurationsData().findConfiguration(4L, null));
            Cart.fillWithProject(kitchen);
            CartActivity cart = Cart.open();

            Cart.find(cart.getWindow().getDecorView(), R.id.item_cart_project_save).performClick();
            Intent next = null;
            for (int i = 0; i < 20 && next == null; i++) {
                Catalogue.settle();
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Robolectric.buildActivity(type, next).setup();
            ControllerOperation router = (ControllerOperation) AppController.getRouter();
            for (int i = 0; i < 20 && router.configurationStore.configurations.size() < 2; i++) Catalogue.settle();
            assertEquals(2, router.configurationStore.selection.project.allConfigurations().size());

            router.onAction(UserAction.PROJECT_SAVE);
            for (int i = 0; i < 20 && !router.configurationStore.selection.project.isSaved(); i++) Catalogue.settle();

            Project copy = router.configurationStore.selection.project;
            ProjectRepository store = (ProjectRepository) DataLayer.getInstance().getOrCreateData(TableType.PROJECTS);
            assertNotEquals(kitchen.id(), copy.id());
            List<String> references = new ArrayList<>();
            store.loadProject(copy.id()).allConfigurations().forEach(configuration -> references.add(configuration.reference()));
            assertEquals(List.of("BUF-OSLO", "ARM-DUO"), references);
        }
    }
}
