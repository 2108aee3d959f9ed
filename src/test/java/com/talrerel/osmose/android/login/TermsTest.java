/*
 * Robolectric tests that sign in on the splash screen and then answer the terms-of-use dialog,
 * once by accepting and once by declining. After each answer they check what the app settings
 * store holds, which view the splash activity shows and its view model's download state. The
 * try-with-resources block closes the Splash helper when each test ends.
 */
package com.talrerel.osmose.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import androidx.appcompat.widget.SwitchCompat;
import app.prefs.AppSettingsStore;
import app.splashscreen.DownloadState;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The terms of use that a login shows before anything is stored or downloaded. */
@RunWith(RobolectricTestRunner.class)
public class TermsTest {
    /**
     * Only the analytics switch is turned off before accepting. The crash-reporting switch keeps
     * the state the dialog opened with, which the second assertion expects to be enabled.
     */
    @Test
    public void acceptingStoresTheSwitchesAndCredentialsAndStartsTheDownload() throws Exception {
        try (Splash splash = Splash.serve().launch()) {
            splash.signIn("demo@talrerel.test", "demo1234");
            // Waits until a dialog exists, because the switch below is looked up inside it.
            Splash.until(() -> Splash.dialog() != null, 100);
            ((SwitchCompat) Splash.dialog().findViewById(R.id.terms_of_use_dialog_analytics_switch)).setChecked(false);
            splash.press(DialogInterface.BUTTON_POSITIVE);

            assertFalse(AppSettingsStore.isEnabled(RuntimeEnvironment.getApplication(), "ANALYTICS_STATE"));
            assertTrue(AppSettingsStore.isEnabled(RuntimeEnvironment.getApplication(), "CRASH_REPORTING_STATE"));
            assertEquals("demo@talrerel.test", AppSettingsStore.getLogin());
            assertEquals("demo1234", AppSettingsStore.getPassword());
            // The visible stop button marks the download screen, and the view model's state must
            // then read DOWNLOADING.
            assertTrue(Splash.until(() -> splash.activity.findViewById(R.id.stop_button).isShown(), 100));
            assertEquals(DownloadState.DOWNLOADING, splash.activity.viewModel.state);
            splash.stop();
        }
    }

    @Test
    public void decliningStoresNoCredentialsAndKeepsTheLoginForm() throws Exception {
        try (Splash splash = Splash.serve().launch()) {
            splash.signIn("demo@talrerel.test", "demo1234");
            // Declines straight after signing in; the second dialog button is pressed through the
            // same helper.
            splash.press(DialogInterface.BUTTON_NEGATIVE);

            // Nothing from the sign-in is stored: login and password read null, the login button
            // stays shown and the state stays WAITING_CREDENTIALS.
            assertNull(AppSettingsStore.getLogin());
            assertNull(AppSettingsStore.getPassword());
            assertTrue(splash.activity.findViewById(R.id.login_button).isShown());
            assertEquals(DownloadState.WAITING_CREDENTIALS, splash.activity.viewModel.state);
        }
    }
}
