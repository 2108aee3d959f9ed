package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.configurator.ConfiguratorButton;
import com.talrerel.osmose.android.seguin.R;

import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.core.model.objects.runtime.configuration.ConfigurableTarget;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Open a furniture in the configurator from the catalogue: its configuration is read from the
 * downloaded catalogue, the visualization screen starts and loads it with its places (zones and
 * accessory locations), the default parts of its themes (the furniture's dressing theme puts its
 * shades on the zones, the default assembly theme its accessory on the handle) and its price; the
 * loading dialog goes once it shows, and the 3D view fills the screen under the menu's buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class OpenFurnitureTest {
    @Test
    public void theFurnitureOpensWithItsPlacesAndPrice() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);

            assertEquals("ARM-LINA", screen.configuration.reference());
            List<String> places = new ArrayList<>();
            for (ConfigurableTarget target : screen.configuration.targets.allTargets()) {
                places.add((target.isForShades ? "zone " : "location ") + target.name());
            }
            assertEquals("[location Door handle, location Inside, zone Fronts, zone Carcass, zone Top]", places.toString());
            assertEquals(1L, screen.configuration.themeInstance().theme().id());
            assertEquals("1 1 2", screen.shadeOn("Fronts").id() + " " + screen.shadeOn("Carcass").id() + " " + screen.shadeOn("Top").id());
            assertEquals(11L, screen.configuration.accessories().get(screen.target("Door handle").mainInstance()).id());
            assertEquals(0, new java.math.BigDecimal("940").compareTo(screen.configuration.price()));

            Catalogue.settle();
            for (Fragment shown : ((FragmentActivity) screen.activity).getSupportFragmentManager().getFragments()) {
                assertTrue(shown.getTag() == null || !shown.getTag().startsWith("WaitingDialogTag"));
            }
            View root = screen.activity.getWindow().getDecorView();
            View scene = screen.activity.findViewById(R.id.fragment_visualization_3d);
            assertEquals(root.getHeight(), scene.getHeight());
            View shades = screen.activity.findViewById(R.id.fragment_visualization_buttons).findViewWithTag(ConfiguratorButton.CONFIGURE_SHADES);
            int[] at = new int[2];
            shades.getLocationOnScreen(at);
            assertTrue(at[1] + shades.getHeight() <= root.getHeight());
        }
    }
}
