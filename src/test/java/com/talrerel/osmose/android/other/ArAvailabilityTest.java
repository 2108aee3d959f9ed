/*
 * Robolectric tests of AR availability over a downloaded catalogue. The first test opens the home
 * deep link through LinkActivity before and after the package manager reports the camera.ar
 * feature. Each time it reads the available modes from the settings store and the
 * visualization-mode spinner row from Settings. The second test opens the configurator screen for
 * id 1 twice and compares the plain alert dialogs shown. modeRow builds a new SettingsActivity on
 * each call, so each read reflects what is stored at that moment.
 */
package com.talrerel.osmose.android.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import app.settings.ScreenSettings;
import app.home.SettingsController;
import app.prefs.AppSettingsStore;
import app.search.Screen;
import app.ui.items.Item;
import app.ui.items.SpinnerItem;
import app.configurator.ConfiguratorButton;
import com.talrerel.osmose.android.configurator.ConfiguratorScreen;
import com.talrerel.osmose.android.activities.LinkActivity;
import com.talrerel.osmose.android.activities.SettingsActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Switch between 360° and AR: the app's opening checks whether the device can run AR; without it
 * only the 360° view is offered and the settings have no 3D/AR mode row; with it both are offered,
 * and the mode picked in the settings is the one the configurator reads. Without it the configurator
 * tells so once, at its first start: after OK, a chooser closed by back, the configurator's close and
 * its next start show it no more.
 */
@RunWith(RobolectricTestRunner.class)
public class ArAvailabilityTest {
    @Test
    public void arIsOfferedOnlyOnADeviceThatHasIt() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            // The AR feature is not set yet, so only VIEWER is available and Settings has no mode
            // row.
            openHomeLink();
            assertEquals(List.of(Mode3d.VIEWER), AppSettingsStore.availableModes(RuntimeEnvironment.getApplication()));
            assertNull(modeRow());

            // The home link is opened again after the feature is set, so that the opening's check
            // sees it.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.hardware.camera.ar", true);
            openHomeLink();
            assertEquals(List.of(Mode3d.VIEWER, Mode3d.AR), AppSettingsStore.availableModes(RuntimeEnvironment.getApplication()));
            SpinnerItem mode = modeRow();
            android.content.Context context = RuntimeEnvironment.getApplication();
            // Picking position 1 stores AR and position 2 stores VIEWER, as the assertions after
            // each pick check. A new Spinner and View are passed as the listener's parent and
            // view.
            mode.listener.onItemSelected(new Spinner(context), new View(context), 1, 1);
            assertEquals(Mode3d.AR, ScreenSettings.INSTANCE.getVisualizationMode(context));
            // selectedIndex on the same item follows the pick at once. The later check reads a
            // freshly built Settings, so the stored VIEWER must show there as index 2.
            assertEquals(1, mode.selectedIndex);
            mode.listener.onItemSelected(new Spinner(context), new View(context), 2, 2);
            assertEquals(Mode3d.VIEWER, ScreenSettings.INSTANCE.getVisualizationMode(context));
            assertEquals(2, modeRow().selectedIndex);
        }
    }

    @Test
    public void withoutArTheConfiguratorTellsItOnce() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            Catalogue.settle();
            // The first start shows exactly one prompt, and its message must be the
            // arcore_unsupported text.
            List<AlertDialog> prompts = prompts();
            assertEquals(1, prompts.size());
            assertEquals(screen.activity.getString(R.string.arcore_unsupported), shadowOf(prompts.get(0)).getMessage().toString());
            prompts.get(0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            // Opening the shades chooser and leaving it by back, leaving the configurator and
            // opening it again are the points where the prompt must not come back.
            screen.tap(ConfiguratorButton.CONFIGURE_SHADES);
            screen.activity.onBackPressed();
            Catalogue.settle();
            screen.leave();
            ConfiguratorScreen.open(1L);
            Catalogue.settle();
            // getShownDialogs keeps every dialog shown in the test, so the list stays equal only
            // if no further AlertDialog appeared.
            assertEquals(prompts, prompts());
        }
    }

    /** The prompts shown so far (the 3D view's are plain alert dialogs). */
    private static List<AlertDialog> prompts() {
        // Keeps android.app.AlertDialog instances only. The appcompat AlertDialog does not extend
        // that class, so its dialogs are left out.
        List<AlertDialog> prompts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog) {
                prompts.add((AlertDialog) dialog);
            }
        }
        return prompts;
    }

    private static void openHomeLink() throws InterruptedException {
        // The intent is aimed at LinkActivity explicitly and opened through DeepLinkOpenTest.open,
        // the same entry the deep-link tests use.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("osmose://open?deepLinkType=home_opening"));
        intent.setClass(RuntimeEnvironment.getApplication(), LinkActivity.class);
        DeepLinkOpenTest.open(intent);
    }

    private static SpinnerItem modeRow() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SettingsController controller = (SettingsController) activity.controllerFor(Screen.SETTINGS_IN_ACTIVITY);
        for (Item item : controller.getSettingsItems()) {
            // Returns the first spinner item whose label1 is the visualization-mode text, or null
            // when Settings has none, which the first test expects before AR.
            if (item instanceof SpinnerItem && activity.getString(R.string.tools_visualization_mode).equals(((SpinnerItem) item).label1)) {
                return (SpinnerItem) item;
            }
        }
        return null;
    }
}
