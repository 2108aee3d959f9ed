package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.data.DataLayer;
import app.dorraren.ChooserCategory;
import app.dorraren.ControllerOperation;
import app.dorraren.ItemKind;
import app.dorraren.LoadItemAction;
import app.dorraren.SelectionModel;
import app.dorraren.ShadeSelection;
import app.dorraren.ShadeTargets;
import app.events2.UserAction;
import app.picking.DisplayMode;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem;
import com.talrerel.osmose.core.model.objects.server.Shade;
import com.talrerel.osmose.core.model.utils.parts.AutoApplyMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Multi-selection in the configurator's scene: the multi-selection button's action turns the
 * album mode on; with two furnitures selected (as the scene's picking selects them, which needs
 * the 3D view), the shade chosen in the shade chooser goes on both.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiSelectionTest {
    @Test
    public void aShadeChosenOnTwoSelectedFurnituresGoesOnBoth() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            ControllerOperation router = screen.router;
            router.onAction(UserAction.DUPLICATE_FURNITURE);

            router.onAction(UserAction.PROJECT_TOP_MULTISELECTION);
            assertTrue(new SelectionModel(router).isInAlbum());

            List<Configuration> both = router.configurationStore.selection.project.basicConfigurations();
            ShadeTargets targets = new ShadeTargets(both.get(0).instanceId(), DisplayMode.SHADE, ItemKind.STRUCTURE);
            for (Configuration configuration : both) {
                router.configurationStore.selection.configurationIds.add(configuration.instanceId());
                targets.selectedIds.add(configuration.instanceId());
            }
            Shade grey = (Shade) DataLayer.Companion.getShadeData().createShade(screen.configuration, 4L, null, null,
                screen.target("Fronts").mainInstance(), null);
            router.configurationManager.dispatch(new LoadItemAction(
                new ShadeSelection(ChooserCategory.SHADES, Collections.emptyList(), null, targets),
                AutoApplyMode.DEFAULT, new DorraRenItem(0L, grey), router.configurationManager));
            Catalogue.settle();

            List<Long> fronts = new ArrayList<>();
            for (Configuration configuration : both) {
                fronts.add(configuration.shades().get(ConfiguratorScreen.target(configuration, "Fronts").mainInstance()).id());
            }
            assertEquals("[4, 4]", fronts.toString());
        }
    }
}
