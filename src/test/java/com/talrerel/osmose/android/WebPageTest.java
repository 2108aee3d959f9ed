/*
 * Robolectric tests of the two web view screens, each run against a Catalogue downloaded before
 * the test and closed after it, whose server supplies the addresses loaded. The classic screen is
 * reached the way the app reaches it: WebViewNavigator starts it from a plain parent activity, and
 * the captured intent builds WebViewClassicActivity. The test then checks the title, the previous
 * and next buttons, and the loaded address, and drives page loads by hand to see the back button
 * follow the history. The chat screen is checked for its WebView and for closing when its
 * background is tapped.
 */
package com.talrerel.osmose.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import app.navigation.WebViewNavigator;
import com.talrerel.osmose.android.activities.WebViewChatActivity;
import com.talrerel.osmose.android.activities.WebViewClassicActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import org.junit.After;
import org.junit.Before;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Open a web page: the classic web view shows its title, loads the address and steps back through its history;
 * the chat page shows its web view.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    /**
     * Set again before each test and closed after it; only its server's base address is used here.
     */
    private Catalogue catalogue;

    @Before
    public void download() throws Exception {
        catalogue = Catalogue.download();
    }

    @After
    public void stopServer() {
        catalogue.close();
    }

    @Test
    public void theClassicWebPageShowsItsTitleAndGoesBack() {
        Activity parent = Robolectric.buildActivity(Activity.class).setup().get();
        String first = catalogue.server.baseUrl() + "/";
        WebViewNavigator.INSTANCE.open(parent, first, "Our site", false);
        // The intent that open started from the parent; building the activity from it passes the
        // title and address the navigator put in.
        Intent intent = shadowOf(parent).getNextStartedActivity();
        WebViewClassicActivity activity = Robolectric.buildActivity(WebViewClassicActivity.class, intent).setup().get();
        // Runs the work posted during setup before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = activity.webView;
        View previous = activity.findViewById(R.id.webview_previous);
        View next = activity.findViewById(R.id.webview_next);

        assertEquals("Our site", ((TextView) activity.findViewById(R.id.webview_title)).getText().toString());
        Catalogue.assertShownWithWord(previous, activity.findViewById(R.id.webview_previous_text));
        Catalogue.assertShownWithWord(next, activity.findViewById(R.id.webview_next_text));
        assertEquals(first, shadowOf(web).getLastLoadedUrl());
        // The shadow web view records loads without calling its client, so page completion is
        // reported by hand for the screen to update its buttons.
        shadowOf(web).getWebViewClient().onPageFinished(web, first);
        // No history entry exists yet, so neither direction is offered.
        assertFalse(previous.isEnabled());
        assertFalse(next.isEnabled());

        // The user follows a link: the back button comes on and takes the web view back.
        shadowOf(web).pushEntryToHistory(first);
        String second = catalogue.server.baseUrl() + "/users/password/new";
        web.loadUrl(second);
        // loadUrl on the shadow adds no history, so both pages are pushed, leaving one page behind
        // the current one.
        shadowOf(web).pushEntryToHistory(second);
        shadowOf(web).getWebViewClient().onPageFinished(web, second);
        assertTrue(previous.isEnabled());
        previous.performClick();
        // One click gives exactly one goBack call on the web view.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void theChatPageShowsItsWebViewAndItsBackgroundClosesIt() {
        WebViewChatActivity activity = Robolectric.buildActivity(WebViewChatActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.webview) instanceof WebView);
        // Tapping the background around the web view finishes the activity.
        activity.findViewById(R.id.webview_background).performClick();
        assertTrue(activity.isFinishing());
    }
}
