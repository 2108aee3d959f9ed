package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;
import app.bootstrap2.GameApp;
import app.configurator.ConfiguratorButton;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.engine.ScreenshotTest;
import com.talrerel.osmose.android.projects.ProjectsScreen;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The recap's direct send in the configurator (from the menu's recap button, which lists the
 * project's configurations in the room that the menu leaves on a 320dp window, its send whole and
 * touched): the project's screenshot is taken first by the 3D view (a plain image in place of its
 * GL read-back), then the project is offered by mail. The cart recap's add to cart,
 * which takes the screenshot the same way, is driven by the cart's tests (Cart.addFromConfigurator).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h640dp")
public class AddToCartFromConfiguratorTest {
    @Test
    public void directSendMailsTheProjectWithItsScreenshot() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            // The menu's recap button shows the project's configuration and its send button.
            screen.button(ConfiguratorButton.RECAP).performClick();
            Catalogue.settle();
            View recap = screen.activity.findViewById(R.id.fragment_recap_container);
            assertTrue(recap.isShown());
            assertEquals("Lina wardrobe", ((TextView) recap.findViewById(R.id.item_configuration_name)).getText().toString());

            touch(screen, R.string.send);
            Intent chooser = screenshotThenNextActivity(screen);
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
        }
    }

    public static void click(ConfiguratorScreen screen, int label) {
        String text = screen.activity.getString(label);
        for (TextView view : ProjectsScreen.shownOfType(screen.activity, TextView.class)) {
            if (text.contentEquals(view.getText())) view.performClick();
        }
    }

    /** A touch on the shown button of label, which shows whole. */
    public static void touch(ConfiguratorScreen screen, int label) throws InterruptedException {
        String text = screen.activity.getString(label);
        for (TextView view : ProjectsScreen.shownOfType(screen.activity, TextView.class)) {
            Rect seen = new Rect();
            if (!text.contentEquals(view.getText())) continue;
            assertTrue(text, view.getGlobalVisibleRect(seen) && seen.width() == view.getWidth() && seen.height() == view.getHeight());
            screen.touch(view);
            return;
        }
        throw new AssertionError("no " + text);
    }

    /**
     * The 3D view draws its frames (its GL read-back gives a plain image) until the project's
     * screenshot is taken and "Saving picture" closes; then the activity that the action goes on to
     * start.
     */
    public static Intent screenshotThenNextActivity(ConfiguratorScreen screen) throws Exception {
        GameApp surface = ScreenshotTest.surface(screen);
        Intent next = null;
        for (int i = 0; i < 60 && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null; i++) {
            surface.render();
            Catalogue.settle();
        }
        assertNull(ScreenshotTest.savingPicture(screen));
        return next;
    }
}
