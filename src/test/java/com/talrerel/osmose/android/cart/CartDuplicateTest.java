package com.talrerel.osmose.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.bootstrap.AppController;
import app.configuration.selection.ConfigurationSelection;
import app.dorraren.ControllerOperation;
import com.talrerel.osmose.android.activities.CartActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A cart configuration duplicated: the configurator opens on a new copy of it. */
@RunWith(RobolectricTestRunner.class)
public class CartDuplicateTest {
    @Test
    public void duplicatingACartConfigurationOpensTheConfiguratorOnACopy() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            Cart.fill(2);
            CartActivity activity = Cart.open();

            Cart.find(activity.getWindow().getDecorView(), R.id.item_cart_duplicate).performClick();
            Catalogue.settle();

            Intent configurator = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(configurator);
            ControllerOperation router = (ControllerOperation) AppController.ServiceLocator.getRouter();
            Configuration copy = ((ConfigurationSelection) router.pendingLoad.getSecond()).project.allConfigurations().get(0);
            assertEquals("BUF-OSLO", copy.reference());
            assertEquals(-1L, copy.getId());
        }
    }
}
