package com.talrerel.osmose.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;
import app.quote.QuoteInfo;
import com.talrerel.osmose.android.activities.WebViewFormActivity;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web quote form: it loads the quote's page, and its success and failure addresses set its buttons. */
@RunWith(RobolectricTestRunner.class)
public class WebFormTest {
    @Test
    public void theQuoteFormFollowsItsSuccessAndFailureAddresses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewFormActivity.class)
            .putExtra("WebFormParametersKey", new QuoteInfo("Q-42", "Ada Lovelace", "Kitchen"));
        WebViewFormActivity activity = Robolectric.buildActivity(WebViewFormActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = activity.getViews().getWebView();

        assertEquals(app.network.ServerAddresses.siteUrl() + activity.getString(R.string.sender_webview_main_url) + "Q-42", shadowOf(web).getLastLoadedUrl());
        assertEquals("Ada Lovelace - Kitchen", activity.getViews().titleView.getValue().getText().toString());

        String failure = app.network.ServerAddresses.siteUrl() + activity.getString(R.string.sender_webview_failure_url);
        shadowOf(web).getWebViewClient().onPageStarted(web, failure, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, failure);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("FAILURE", activity.getState().name());
        assertEquals("Retry", activity.getViews().primaryButton.getValue().getText().toString());

        String success = app.network.ServerAddresses.siteUrl() + activity.getString(R.string.sender_webview_success_url);
        shadowOf(web).getWebViewClient().onPageStarted(web, success, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, success);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("SUCCESS", activity.getState().name());
        assertEquals("Close", activity.getViews().primaryButton.getValue().getText().toString());
        assertFalse(activity.getViews().cancelButton.getValue().isEnabled());
    }
}
