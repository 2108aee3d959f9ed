package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import app.configurator.ConfiguratorButton;
import app.configurator2.ConfigTarget;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Configure a configurable target in-app: the configurator's configure-shades button opens the part
 * chooser on the list of the furniture's configurable targets (the stand-in's overridable Fronts and
 * Carcass zones); a tap on a target there opens the configuration toolbox on that target's part,
 * whose shades its list shows, and the shade tapped there goes on the target.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class InAppConfigurationTest {
    @Test
    public void aTargetTappedInTheChooserTakesTheTappedShade() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            screen.tap(ConfiguratorButton.CONFIGURE_SHADES);

            // The list shows one row at a time: the user scrolls down to the second target.
            ((RecyclerView) screen.activity.findViewById(R.id.fragment_part_chooser_recycler)).scrollToPosition(1);
            Catalogue.settle();
            screen.tapItem("Carcass");
            assertEquals(ConfigTarget.TARGET_CONFIG_POINT_SHADES, screen.router.toolbox.currentConfig.kind);

            screen.tapItem("Matt white");
            assertEquals(3L, screen.shadeOn("Carcass").id());
        }
    }
}
