package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import app.events2.UserAction;
import com.talrerel.osmose.android.activities.BookmarksActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The configurator's settings button opens the settings beside the scene; its bookmarks button
 * opens the bookmarks screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfiguratorSettingsTest {
    @Test
    public void settingsOpenBesideTheSceneAndBookmarksOpenTheirScreen() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);

            screen.router.onAction(UserAction.SETTINGS);
            Catalogue.settle();
            Fragment scene = screen.router.fragmentHost.fragments.iterator().next();
            assertNotNull(scene.getChildFragmentManager().findFragmentByTag("SettingsFragmentTag"));

            screen.router.onAction(UserAction.BOOKMARKS);
            assertEquals(BookmarksActivity.class.getName(),
                shadowOf(screen.activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
