package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import androidx.recyclerview.widget.RecyclerView;
import app.configurator.ConfiguratorButton;
import attributes.AttributeFactory;
import attributes.FloatAttribute3;
import com.badlogic.gdx.graphics.g3d.Material;
import com.talrerel.osmose.android.engine.ScreenshotTest;
import com.talrerel.osmose.android.engine.ThreeDViewTest;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import render.RenderHub;

/**
 * The shade chooser's apply-everywhere switch and rotate button in the configurator opened from
 * the catalogue: the switch shows on the carcass (whose dressing applies everywhere) off, and a shade
 * tapped then goes on the carcass alone; with the switch tapped on, a shade tapped for the carcass also
 * goes on the fronts, which offer it; tapped off, the next one goes on the carcass alone (the carcass's texture doesn't turn, so its switch alone says how a shade spreads);
 * the chooser's rotate button turns the texture of the zone's part, and the next frame of the 3D view (its model's
 * materials and camera given as GL would give them) turns it on the part's materials (mirror takes the same path, only the
 * angle's sign differs).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ShadeEverywhereTest {
    @Test
    public void withTheSwitchOnAShadeGoesOnTheOtherZonesOfferingItAndWithItOffOnItsZoneAlone() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            screen.tap(ConfiguratorButton.CONFIGURE_SHADES);
            ((RecyclerView) screen.activity.findViewById(R.id.fragment_part_chooser_recycler)).scrollToPosition(1);
            Catalogue.settle();
            screen.tapItem("Carcass");

            CompoundButton toggle = screen.activity.findViewById(R.id.fragment_part_chooser_apply_everywhere_toggle);
            assertTrue(toggle.isShown());
            assertFalse(toggle.isChecked());
            screen.tapItem("Matt white");
            assertEquals(3L, screen.shadeOn("Carcass").id());
            assertEquals(1L, screen.shadeOn("Fronts").id());

            toggle.performClick();
            Catalogue.settle();
            assertTrue(toggle.isChecked());
            screen.tapItem("Light oak");
            screen.tapItem("Matt white");
            assertEquals(3L, screen.shadeOn("Carcass").id());
            assertEquals(3L, screen.shadeOn("Fronts").id());

            toggle.performClick();
            Catalogue.settle();
            assertFalse(toggle.isChecked());
            screen.tapItem("Light oak");
            assertEquals(1L, screen.shadeOn("Carcass").id());
            assertEquals(3L, screen.shadeOn("Fronts").id());
        }
    }

    @Test
    public void theRotateButtonTurnsTheZonesTexture() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            PartInstance instance = screen.target("Fronts").mainInstance();
            ThreeDViewTest.tap(screen, ScreenshotTest.surface(screen));
            Material fronts = ThreeDViewTest.model(screen, "1").materials.get(0);
            screen.tap(ConfiguratorButton.CONFIGURE_SHADES);
            screen.tapItem("Fronts");

            screen.activity.findViewById(R.id.fragment_part_chooser_rotate_icon_plus).performClick();
            Catalogue.settle();

            assertTrue(screen.configuration.instanceState(instance.location().parentId).isRotated());
            RenderHub.instance.frame();
            assertEquals(-90f, ((FloatAttribute3) fronts.get(AttributeFactory.TEXTURE_ROTATION)).value, 0f);
        }
    }
}
