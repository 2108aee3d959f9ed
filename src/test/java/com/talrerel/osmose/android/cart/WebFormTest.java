package com.talrerel.osmose.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import app.configurator.ConfiguratorButton;
import com.talrerel.osmose.android.activities.WebViewFormActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.configurator.AddToCartFromConfiguratorTest;
import com.talrerel.osmose.android.configurator.ConfiguratorScreen;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The cart sent by the web form (the app's sender style setting): Lina, saved in the configurator,
 * named with its customer in the recap's project dialog, added to the cart there and sent; the form
 * opens on the quote's page, titled with the customer and the name of the project sent, and its
 * success and failure addresses set its buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class WebFormTest {
    @After
    public void appSetting() throws ReflectiveOperationException {
        SenderStyle.forgetSession();
    }

    @Test
    public void theCartsWebFormShowsItsProjectAndFollowsItsSuccessAndFailureAddresses() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            SenderStyle.use(R.integer.sender_style_webview_url_parameters_form);
            Cart.send(Cart.addFromConfigurator(savedAndNamed("Kitchen", "Ada Lovelace")));

            Intent form = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            WebViewFormActivity activity = Robolectric.buildActivity(WebViewFormActivity.class, form).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shadowOf(activity.getViews().getWebView()).getLastLoadedUrl().startsWith(catalogue.server.baseUrl() + "quote/form/"));
            assertEquals("Ada Lovelace - Kitchen", activity.getViews().titleView.getValue().getText().toString());

            reach(activity, R.string.sender_webview_failure_url);
            assertEquals("FAILURE", activity.getState().name());
            assertEquals("Retry", activity.getViews().primaryButton.getValue().getText().toString());

            reach(activity, R.string.sender_webview_success_url);
            assertEquals("SUCCESS", activity.getState().name());
            assertEquals("Close", activity.getViews().primaryButton.getValue().getText().toString());
            assertFalse(activity.getViews().cancelButton.getValue().isEnabled());
        }
    }

    /**
     * Lina opened in the configurator and saved by the menu's save button (the project is the
     * user's, so the recap edits it), then given its customer, and its name when one is given, in
     * the recap's project dialog.
     */
    static ConfiguratorScreen savedAndNamed(String name, String customer) throws Exception {
        ConfiguratorScreen lina = ConfiguratorScreen.open(1L);
        lina.button(ConfiguratorButton.PROJECT_SAVE).performClick();
        for (int i = 0; i < 10 && !lina.router.configurationStore.selection.project.isSavedForUser(); i++) Catalogue.settle();
        lina.button(ConfiguratorButton.RECAP).performClick();
        Catalogue.settle();
        AddToCartFromConfiguratorTest.click(lina, R.string.edit);
        Catalogue.settle();
        Dialog edit = ShadowDialog.getLatestDialog();
        ViewGroup inputs = (ViewGroup) ((ViewGroup) edit.findViewById(R.id.project_creation_dialog_container)).getChildAt(0);
        if (name != null) ((EditText) inputs.getChildAt(0)).setText(name);
        ((EditText) inputs.getChildAt(1)).setText(customer);
        edit.findViewById(R.id.project_creation_dialog_validate).performClick();
        Catalogue.settle();
        return lina;
    }

    /** The form's page goes to the site's address of that resource (as the page's own links do). */
    private static void reach(WebViewFormActivity activity, int address) {
        WebView web = activity.getViews().getWebView();
        String url = app.network.ServerAddresses.siteUrl() + activity.getString(address);
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
