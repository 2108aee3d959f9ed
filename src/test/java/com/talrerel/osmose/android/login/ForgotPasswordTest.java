/*
 * Clicks the first URL span in the forgotten password text and expects, within half a second, a
 * view intent to the server's password page.
 */
package com.talrerel.osmose.android.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login form's forgotten password link opens the portal's page. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    @Test
    public void theLinkOpensThePortalsPasswordPage() throws Exception {
        try (Splash splash = Splash.serve().launch()) {
            TextView link = splash.activity.findViewById(R.id.splashscreen_forgotten_password);
            URLSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.getText().length(), URLSpan.class);
            spans[0].onClick(link);

            Intent opened = splash.started(5);
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            // A trailing slash on the base URL is dropped before "/users/password/new" is
            // appended, so the two join with a single slash.
            assertEquals(splash.server.baseUrl().replaceAll("/$", "") + "/users/password/new", opened.getDataString());
        }
    }
}
