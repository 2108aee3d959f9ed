package com.talrerel.osmose.android.cart;

import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.talrerel.osmose.android.activities.CartActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StandInServer;

/**
 * A connector quote type whose credentials the user lacks: the server's user infos give the
 * external server without its password, so the type is not available and the cart's send button
 * stays disabled.
 */
@RunWith(RobolectricTestRunner.class)
public class CartBlockedTypeTest {
    @After
    public void appSetting() throws ReflectiveOperationException {
        SenderStyle.forgetSession();
    }

    @Test
    public void aConnectorQuoteWithoutThePasswordCannotBeSent() throws Exception {
        StandInServer server = new StandInServer().start();
        JsonObject catalog = server.accounts().user("demo@talrerel.test").getAsJsonObject("user_infos")
            .getAsJsonArray("catalogs").get(0).getAsJsonObject();
        catalog.remove("external_server_password");
        try (Catalogue catalogue = Catalogue.download(server, null)) {
            SenderStyle.use(R.integer.sender_style_easy_order);
            Cart.fill(2);
            CartActivity activity = Cart.open();

            assertFalse(Cart.find(activity.getWindow().getDecorView(), R.id.fragment_cart_button_send).isEnabled());
        }
    }
}
