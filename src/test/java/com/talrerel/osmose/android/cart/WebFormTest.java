package com.talrerel.osmose.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import app.data.DataLayer;
import com.talrerel.osmose.android.activities.WebViewFormActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.objects.runtime.LocalTag;
import com.talrerel.osmose.core.model.objects.runtime.Project;
import com.talrerel.osmose.core.model.enums.project.EnvironmentType;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The cart sent by the web form (the app's sender style setting): the form opens on the quote's page,
 * titled with the customer and the name of the project sent, and its success and failure addresses set its buttons.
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
            Project kitchen = new Project();
            kitchen.setName("Kitchen");
            kitchen.replaceUniqueTagOfCategory("Ada Lovelace", LocalTag.ProjectTagCategory.CUSTOMER_NAME);
            kitchen.environment().setType(EnvironmentType.WHITEPAGE_DRAFT);
            kitchen.addConfiguration(DataLayer.Companion.getConfigurationsData().findConfiguration(2L, null));
            Cart.fillWithProject(kitchen);
            Cart.send(Cart.open());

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

    /** The form's page goes to the site's address of that resource (as the page's own links do). */
    private static void reach(WebViewFormActivity activity, int address) {
        WebView web = activity.getViews().getWebView();
        String url = app.network.ServerAddresses.siteUrl() + activity.getString(address);
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
