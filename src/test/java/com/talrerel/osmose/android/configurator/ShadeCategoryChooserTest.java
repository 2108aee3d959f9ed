package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.projects.ProjectsScreen;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The shade category row of the configurator's top recap banner (the browsed category, Wood), tapped
 * where it shows, opens the material chooser with the catalogue's two shade categories; a tap on one
 * makes it the browsed category.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ShadeCategoryChooserTest {
    @Test
    public void theBannersCategoryRowOffersTheShadeCategories() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            Catalogue.settle();

            View wood = null;
            for (TextView view : ProjectsScreen.shownOfType(screen.activity, TextView.class)) {
                if ("Wood".contentEquals(view.getText())) wood = view;
            }
            screen.touch(wood);
            Catalogue.settle();
            View lacquers = null;
            for (TextView view : ProjectsScreen.shownOfType(screen.activity, TextView.class)) {
                if ("Lacquers".contentEquals(view.getText())) lacquers = (View) view.getParent();
            }
            View chooser = (View) lacquers.getParent();
            Catalogue.assertShownWithWord(chooser.findViewById(R.id.fragment_configurator_title_close_button), chooser.findViewById(R.id.fragment_configurator_title_close_text));
            lacquers.performClick();
            Catalogue.settle();

            assertEquals(2L, screen.router.configurationStore.shadeCategory.id());
        }
    }
}
