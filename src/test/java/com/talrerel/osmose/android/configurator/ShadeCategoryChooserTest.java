package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import app.configurator.ConfiguratorButton;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.projects.ProjectsScreen;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The configurator's themes button (on by the app's setting) opens the material chooser beside the
 * scene with the catalogue's two shade categories; a tap on one makes it the browsed category.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ShadeCategoryChooserTest {
    @Test
    public void theThemesButtonOffersTheShadeCategories() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            Catalogue.settle();

            screen.activity.findViewById(R.id.fragment_visualization_buttons).findViewWithTag(ConfiguratorButton.THEMES).performClick();
            Catalogue.settle();
            View lacquers = null;
            for (TextView view : ProjectsScreen.shownOfType(screen.activity, TextView.class)) {
                if ("Lacquers".contentEquals(view.getText())) lacquers = (View) view.getParent();
            }
            lacquers.performClick();
            Catalogue.settle();

            assertEquals(2L, screen.router.configurationStore.shadeCategory.id());
        }
    }
}
