package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import androidx.fragment.app.Fragment;
import app.configurator.ConfiguratorButton;
import com.talrerel.osmose.android.activities.BookmarksActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The configurator's settings button opens the settings beside the scene; its bookmarks button
 * opens the bookmarks screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ConfiguratorSettingsTest {
    @Test
    public void settingsOpenBesideTheSceneAndBookmarksOpenTheirScreen() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);

            View menu = screen.activity.findViewById(R.id.fragment_visualization_buttons);
            menu.findViewWithTag(ConfiguratorButton.SETTINGS).performClick();
            Catalogue.settle();
            Fragment scene = screen.router.fragmentHost.fragments.iterator().next();
            assertNotNull(scene.getChildFragmentManager().findFragmentByTag("SettingsFragmentTag"));

            menu.findViewWithTag(ConfiguratorButton.BOOKMARKS).performClick();
            assertEquals(BookmarksActivity.class.getName(),
                shadowOf(screen.activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
