/*
 * Downloads a catalogue, then relaunches the splash screen with the logout extra that the settings
 * send. It waits up to 10 s for the login button, then checks that the stored login and password
 * are gone and the furniture table is empty.
 */
package com.talrerel.osmose.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.prefs.AppSettingsStore;
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Log out (or change catalogue) from the settings: the launcher wipes the data and logs the user out. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @Test
    public void loggingOutWipesTheCatalogueAndShowsTheLoginForm() throws Exception {
        try (Catalogue catalogue = Catalogue.download(); Splash splash = Splash.host(catalogue.server)) {
            // The cache must hold furniture first, so the zero count at the end shows that it was
            // wiped.
            assertTrue(Splash.count("SELECT count(*) FROM furnitures") > 0);
            // The intent that the settings' logout confirmation starts.
            Intent logout = new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class)
                .putExtra(RuntimeEnvironment.getApplication().getPackageName() + "LOGOUT_MODE", true);
            // launch(intent) carries the extra, whose key is the package name followed by
            // LOGOUT_MODE.
            splash.launch(logout);

            assertTrue(Splash.until(() -> splash.activity.findViewById(R.id.login_button).isShown(), 100));
            assertNull(AppSettingsStore.getLogin());
            assertNull(AppSettingsStore.getPassword());
            // The wipe empties the catalogue tables, not only the credentials.
            assertEquals(0, Splash.count("SELECT count(*) FROM furnitures"));
        }
    }
}
