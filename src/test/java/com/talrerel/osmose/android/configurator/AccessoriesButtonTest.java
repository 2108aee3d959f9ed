/*
 * Runs one scenario for two furnitures through openAccessoriesOf. After the accessories button,
 * the toolbox must be CONFIGURATION and no RxJava error may have been reported. The shown texts
 * must contain the given place name when one is given. A global RxJava error handler collects
 * errors and is reset in finally.
 */
package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import app.configurator.ConfiguratorButton;
import app.configurator2.ToolboxType;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.projects.ProjectsScreen;
import com.talrerel.osmose.android.seguin.R;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The configurator's accessories button opens the accessories chooser on the furniture's
 * overridable place (its tab shows), and on a furniture with no accessory place at all without an
 * error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AccessoriesButtonTest {
    @Test
    public void theAccessoriesButtonOpensTheChooserOnTheOverridablePlace() throws Exception {
        openAccessoriesOf(1L, "Inside");
    }

    @Test
    public void aFurnitureWithoutAccessoryPlacesOpensItWithoutError() throws Exception {
        openAccessoriesOf(2L, null);
    }

    private static void openAccessoriesOf(long furniture, String place) throws Exception {
        List<Throwable> errors = new ArrayList<>();
        // Errors that RxJava routes to its global handler are kept in the list, so the test can
        // assert there were none.
        RxJavaPlugins.setErrorHandler(errors::add);
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(furniture);
            Catalogue.settle();

            screen.activity.findViewById(R.id.fragment_visualization_buttons)
                .findViewWithTag(ConfiguratorButton.CONFIGURE_ACCESSORIES).performClick();
            Catalogue.settle();

            assertEquals(ToolboxType.CONFIGURATION, screen.router.toolbox.toolbox);
            assertEquals("[]", errors.toString());
            List<String> shown = new ArrayList<>();
            for (TextView view : ProjectsScreen.shownOfType(screen.activity, TextView.class)) {
                shown.add(view.getText().toString());
            }
            // For furniture 1, the text "Inside" must be among the TextViews shown on screen.
            assertEquals(place != null, shown.contains(place));
        } finally {
            // The handler is global, so it is reset to RxJava's default even after a failure,
            // leaving later tests in the same JVM unaffected.
            RxJavaPlugins.setErrorHandler(null);
        }
    }
}
