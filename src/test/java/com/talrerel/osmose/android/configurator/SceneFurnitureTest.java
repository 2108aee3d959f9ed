package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;

import app.configsync.ConfiguratorLoader;
import app.configsync.DisposableRegistry;
import app.configuration.selection.LoadMode;
import app.dorraren.ControllerOperation;
import app.events2.UserAction;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Add a furniture to the scene of the configurator: the furniture chosen in the configurator's
 * catalogue is loaded as an added configuration, beside the one shown. Duplicate, remove and
 * step to the next or previous product as the configurator's buttons hand their actions over.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneFurnitureTest {
    @Test
    public void anAddedFurnitureJoinsTheScene() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            List<Object> errors = new ArrayList<>();

            ConfiguratorLoader.openConfiguratorById(new DisposableRegistry(), 2L, LoadMode.ADD_CONFIGURATIONS, errors::add);
            for (int i = 0; i < 10 && screen.router.configurationStore.selection.project.allConfigurations().size() < 2 && errors.isEmpty(); i++) {
                Catalogue.settle();
            }

            List<String> references = new ArrayList<>();
            for (Configuration configuration : screen.router.configurationStore.selection.project.allConfigurations()) {
                references.add(configuration.reference());
            }
            assertEquals("[]", errors.toString());
            assertEquals("[ARM-LINA, BUF-OSLO]", references.toString());
        }
    }

    @Test
    public void aFurnitureIsDuplicatedRemovedAndStepped() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ControllerOperation router = ConfiguratorScreen.open(1L).router;

            router.onAction(UserAction.DUPLICATE_FURNITURE);
            assertEquals("[ARM-LINA, ARM-LINA]", references(router));

            router.configurationStore.selection.configurationIds.add(
                router.configurationStore.selection.project.basicConfigurations().get(1).instanceId());
            router.onAction(UserAction.REMOVE_FURNITURE);
            assertEquals("[ARM-LINA]", references(router));

            router.onAction(UserAction.NEXT_PRODUCT);
            for (int i = 0; i < 10 && references(router).equals("[ARM-LINA]"); i++) {
                Catalogue.settle();
            }
            String next = references(router);
            router.onAction(UserAction.PREVIOUS_PRODUCT);
            for (int i = 0; i < 10 && references(router).equals(next); i++) {
                Catalogue.settle();
            }
            assertEquals("[BUF-OSLO] then [ARM-LINA]", next + " then " + references(router));
        }
    }

    private static String references(ControllerOperation router) {
        List<String> references = new ArrayList<>();
        for (Configuration configuration : router.configurationStore.selection.project.allConfigurations()) {
            references.add(configuration.reference());
        }
        return references.toString();
    }
}
