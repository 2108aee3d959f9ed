/*
 * Opens the configurator on configuration 1 with a downloaded catalogue and taps the shades button
 * among the visualization buttons, then the "Fronts" item. It checks that the toolbox's current
 * config has the point-shades kind and that the right container shows a "Light oak" text. It then
 * taps the chooser's external close view and expects no toolbox and a hidden close view. RxJava
 * errors raised anywhere in between are gathered in one list that must stay empty.
 */
package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import app.configurator.ConfiguratorButton;
import app.configurator2.ConfigTarget;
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
 * The configurator's shades button opens the shades chooser on the furniture's overridable zones;
 * the tapped one's (Fronts) shades load in its chooser, and its full-width Close button closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ShadesButtonTest {
    @Test
    public void theShadesButtonLoadsTheZonesShades() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        // RxJavaPlugins' handler is global, so errors that reach it from any stream are collected
        // here rather than handled by RxJava's default.
        RxJavaPlugins.setErrorHandler(errors::add);
        // The catalogue is a try-with-resources resource, so it is closed even when an assertion
        // fails.
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            Catalogue.settle();

            screen.activity.findViewById(R.id.fragment_visualization_buttons)
                .findViewWithTag(ConfiguratorButton.CONFIGURE_SHADES).performClick();
            Catalogue.settle();

            // Comparing the list's text to "[]" makes a failure print the collected errors
            // themselves.
            assertEquals("[]", errors.toString());
            screen.tapItem("Fronts");
            assertEquals(ConfigTarget.TARGET_CONFIG_POINT_SHADES, screen.router.toolbox.currentConfig.kind);
            List<String> shown = new ArrayList<>();
            // The shown texts are copied into a list so that a failing assertion can print all of
            // them as its message.
            for (TextView view : ProjectsScreen.shownOfType(screen.activity.findViewById(R.id.visualization_toolbox_right_container), TextView.class)) {
                shown.add(view.getText().toString());
            }
            assertTrue(shown.toString(), shown.contains("Light oak"));

            View close = screen.activity.findViewById(R.id.fragment_part_chooser_external_close);
            // The close view is checked as shown before the click, so the hidden check after it
            // proves the click closed the chooser.
            assertTrue(close.isShown());
            close.performClick();
            Catalogue.settle();
            assertEquals(ToolboxType.NO_TOOLBOX, screen.router.toolbox.toolbox);
            assertFalse(close.isShown());
        } finally {
            // Setting null restores RxJava's default handling, so the collecting handler does not
            // leak into later tests in the same JVM.
            RxJavaPlugins.setErrorHandler(null);
        }
    }
}
