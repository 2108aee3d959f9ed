/*
 * Both tests sign in as the demo user against a freshly started server, accept the dialog that
 * follows, and wait up to 120 s for the launcher to start home. The first checks the stored
 * password, the progress bar, the furniture count and that no required document is missing. The
 * second turns on the download-all switch first and checks that no document is left to fetch.
 */
package com.talrerel.osmose.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CompoundButton;
import app.data.DataLayer;
import app.prefs.AppSettingsStore;
import com.talrerel.osmose.android.activities.HomeActivityPortrait;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import priroza.DownloadMode;

/** The catalogue download that a first login starts, from the launcher to home. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    @Test
    public void theRightPasswordIsStoredAndTheDownloadFillsTheCacheThenOpensHome() throws Exception {
        try (Splash splash = Splash.serve().launch()) {
            splash.signIn("demo@talrerel.test", "demo1234");
            splash.press(DialogInterface.BUTTON_POSITIVE);
            // The password is stored as soon as the dialog is accepted, before the download has
            // finished.
            assertEquals("demo1234", AppSettingsStore.getPassword());
            // Polls up to 10 s for the progress bar, which shows that the download has started.
            assertTrue(Splash.until(() -> splash.activity.findViewById(R.id.splashscreen_progressbar).isShown(), 100));

            Intent next = splash.started(1200);
            assertNotNull(next);
            assertEquals(HomeActivityPortrait.class.getName(), next.getComponent().getClassName());
            // After a complete download the furniture table holds exactly four rows; a change to
            // the server's catalogue changes this number.
            assertEquals(4, Splash.count("SELECT count(*) FROM furnitures"));
            assertTrue(Splash.count("SELECT count(*) FROM documents WHERE downloaded = 1") > 0);
            // With the switch off, nothing is left to fetch for the REQUIRED_WITH_MINIMAL_DATA
            // mode.
            assertFalse(DataLayer.Companion.getDocumentData().hasFilesToDownload(DownloadMode.REQUIRED_WITH_MINIMAL_DATA, true));
        }
    }

    @Test
    public void theDownloadAllSwitchFetchesEveryDocumentForOfflineUse() throws Exception {
        try (Splash splash = Splash.serve().launch()) {
            ((CompoundButton) splash.activity.findViewById(R.id.splashscreen_offlinemode_switch)).setChecked(true);
            splash.signIn("demo@talrerel.test", "demo1234");
            splash.press(DialogInterface.BUTTON_POSITIVE);

            assertNotNull(splash.started(1200));
            assertFalse(DataLayer.Companion.getDocumentData().hasFilesToDownload(DownloadMode.ALL, true));
            // Every document row ends up either downloaded or marked ignored.
            assertEquals(0, Splash.count("SELECT count(*) FROM documents WHERE downloaded = 0 AND ignored = 0"));
        }
    }
}
