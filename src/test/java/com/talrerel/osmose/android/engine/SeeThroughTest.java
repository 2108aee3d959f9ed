package com.talrerel.osmose.android.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import app.chooser.InstanceOpacityListener;
import app.data.DataLayer;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.configurator.ConfiguratorScreen;
import com.talrerel.osmose.core.model.enums.FillMode;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.configuration.ConfigurableTarget;
import com.talrerel.osmose.core.model.objects.server.Accessory;
import core.CameraContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * See-through toggle of an accessory in the configurator: the accessory chooser's switch marks the
 * instance see-through (or opaque again) in the configuration and queues the engine's opacity
 * command for it; the 3D scene that would blend its materials is not built here (no GL), so the
 * command answers that the furniture is not in the scene.
 */
@RunWith(RobolectricTestRunner.class)
public class SeeThroughTest {
    @Test
    public void theSwitchMakesTheInstanceSeeThrough() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            Configuration configuration = screen.configuration;
            ConfigurableTarget handle = screen.target("Door handle");
            Accessory offered = DataLayer.Companion.getAccessoryData().accessoriesFor(configuration,
                handle.mainInstance().location(), handle.mainInstance().compatibility(), FillMode.ALL).get(0);
            screen.router.setAccessory(configuration.instanceId(), offered);
            long instance = configuration.accessories().get(handle.mainInstance()).idAsParent();
            history.Command.clear();

            CheckBox opaque = new CheckBox(screen.activity);
            opaque.setChecked(true);
            opaque.setOnCheckedChangeListener(new InstanceOpacityListener(configuration.instanceId(), instance));
            opaque.setChecked(false);

            assertFalse(configuration.instanceState(instance).isOpaque());
            assertEquals(1, history.Command.runPending(new CameraContext()));
            assertEquals("Furniture ID " + configuration.instanceId() + " does not exist",
                ShadowLog.getLogsForTag("ManipulationCallback").get(0).throwable.getMessage());
            opaque.setChecked(true);
            assertTrue(configuration.instanceState(instance).isOpaque());
        }
    }
}
