/*
 * Downloads a catalogue before each test and closes it after. The test opens SettingsActivity,
 * waits for the background work, then compares the controller's row list with the fragment
 * adapter's item count.
 */
package com.talrerel.osmose.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.home.SettingsController;
import app.search.Screen;
import com.talrerel.osmose.android.activities.SettingsActivity;
import com.talrerel.osmose.android.activities.fragments.SettingsFragment;
import com.talrerel.osmose.android.catalog.Catalogue;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings: with the catalogue downloaded, the settings screen lists the rows its controller builds and the version line. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Catalogue catalogue;

    @Before
    public void download() throws Exception {
        // Kept in a field so that the @After method can close it even when the test fails.
        catalogue = Catalogue.download();
    }

    @After
    public void stopServer() {
        catalogue.close();
    }

    @Test
    public void theSettingsScreenListsItsRowsAndTheVersionLine() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The list's items are set in the background: settled, not only idled.
        Catalogue.settle();
        SettingsFragment fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("SettingsFragmentTag");
        // The fragment and the controller are both looked up after settling, so the list they hold
        // is the one built in the background.
        SettingsController controller = (SettingsController) activity.controllerFor(Screen.SETTINGS_IN_ACTIVITY);

        assertTrue(controller.getSettingsItems().size() > 10);
        // The adapter holds one item more than the controller's rows, the version line; with 12
        // rows it must report 13.
        assertEquals(controller.getSettingsItems().size() + 1, fragment.getSettingsAdapter().getItemCount());
    }
}
