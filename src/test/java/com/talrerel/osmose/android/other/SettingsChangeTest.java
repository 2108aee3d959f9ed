package com.talrerel.osmose.android.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.configurator.ConfiguratorButton;
import app.home.SettingsController;
import app.prefs.AppSettingsStore;
import app.search.Screen;
import app.settings.ScreenSettings;
import app.ui.items.DecimalItem;
import app.ui.items.Item;
import app.ui.items.LicenseItem;
import app.ui.items.SpinnerItem;
import app.ui.items.SwitchItem;
import com.google.gson.JsonObject;
import com.talrerel.osmose.android.activities.SettingsActivity;
import com.talrerel.osmose.android.VideoTest;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.configurator.ConfiguratorScreen;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.DecimalEditText;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.server.StandInServer;

/**
 * Change settings: on the settings screen, the rendering quality, camera sensitivity and help rows
 * store what the user picks, and the screen shows it again when it is opened anew; the licences are
 * listed; the screenshotator's rows appear only with its flag (off here); with the server's
 * multi-furniture version, the composition limit takes the number the user types, and the
 * configurator then neither duplicates nor adds a furniture past it, and says so each time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SettingsChangeTest {
    /**
     * Set by download() before each test and closed by stopServer(); it is held only so it can be
     * closed.
     */
    private Catalogue catalogue;

    @Before
    public void download() throws Exception {
        StandInServer server = new StandInServer().start();
        JsonObject version = server.catalogue().single("version", null, server.baseUrl());
        // The multi-furniture flag is put on the single version record before the download, so the
        // downloaded catalogue carries it.
        version.addProperty("enable_multimeuble", true);
        server.catalogue().putSingle("version", version);
        // Downloads from this server rather than through the no-argument download the other tests
        // use; the second argument is left null.
        catalogue = Catalogue.download(server, null);
    }

    @After
    public void stopServer() {
        // Closes the catalogue from download(), once per test.
        catalogue.close();
    }

    @Test
    public void pickedSettingsAreStoredAndShownAgain() {
        SettingsActivity activity = open();
        // Rows are found by their localized label; row() returns null when nothing matches, and
        // using the listener of a null row then throws a NullPointerException.
        SpinnerItem quality = (SpinnerItem) row(activity, activity.getString(R.string.rendering_quality));
        SpinnerItem sensitivity = (SpinnerItem) row(activity, activity.getString(R.string.renderer_sensibility));
        SwitchItem help = (SwitchItem) row(activity, activity.getString(R.string.general_help));

        // A bare Spinner serves as the parent view; each call passes the picked index as both the
        // position and the id.
        Spinner spinner = new Spinner(activity);
        // A spinner with no row laid out (as after a rebuild) reports no view: the pick is stored.
        quality.listener.onItemSelected(spinner, null, 1, 1);
        assertEquals(1, AppSettingsStore.getInt(activity, "RENDERER_QUALITY"));
        // With a real row view the pick is stored as well: quality goes from 1 to 2, and
        // sensitivity is set to index 0.
        quality.listener.onItemSelected(spinner, new View(activity), 2, 2);
        sensitivity.listener.onItemSelected(spinner, new View(activity), 0, 0);
        // Flipping the current state keeps the check meaningful whatever help value was stored
        // before.
        boolean helpWanted = !help.checked;
        help.listener.onCheckedChanged(new Switch(activity), helpWanted);
        // Drains the main looper so work posted by the listeners runs before the stored values are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, AppSettingsStore.getInt(activity, "RENDERER_QUALITY"));
        assertEquals(0, AppSettingsStore.getInt(activity, "RENDERER_CAMERA_SENSIBILITY"));
        assertEquals(2, quality.selectedIndex);
        // The test expects isAnyScreenUnseen to match the help switch: true after turning help on,
        // false after turning it off.
        assertEquals(helpWanted, ScreenSettings.INSTANCE.isAnyScreenUnseen(activity));

        // Finishing the activity and opening a new one rebuilds the items from the store, so
        // matching values here show they persisted rather than stayed in memory.
        activity.finish();
        SettingsActivity again = open();
        assertEquals(2, ((SpinnerItem) row(again, again.getString(R.string.rendering_quality))).selectedIndex);
        assertEquals(0, ((SpinnerItem) row(again, again.getString(R.string.renderer_sensibility))).selectedIndex);
        assertEquals(helpWanted, ((SwitchItem) row(again, again.getString(R.string.general_help))).checked);
    }

    @Test
    public void theLicencesAreListedAndNoScreenshotatorRowsWithoutItsFlag() {
        SettingsActivity activity = open();
        List<String> licences = new ArrayList<>();
        // Collects the names of the licence rows in list order.
        for (Item item : controller(activity).getSettingsItems()) {
            if (item instanceof LicenseItem) {
                licences.add(((LicenseItem) item).licenseName);
            }
        }
        // Exactly 11 licence rows are expected; adding or dropping one changes this count.
        assertEquals(11, licences.size());
        assertTrue(licences.contains("ExoPlayer"));
        // The font licences row is named by a localized string, not by a library name.
        assertTrue(licences.contains(activity.getString(R.string.font_licenses)));
        // The screenshotator's view-angle row would be a DecimalItem with this label; finding none
        // shows that its rows are absent.
        String screenshotAngle = activity.getString(R.string.tools_screenshot_view_angle_horizontal);
        for (Item item : controller(activity).getSettingsItems()) {
            assertFalse(item instanceof DecimalItem && screenshotAngle.equals(((DecimalItem) item).label));
        }
    }

    @Test
    public void theCompositionLimitTakesTheNumberTyped() throws Exception {
        SettingsActivity activity = open();
        // The composition-limit row may not be laid out right after opening, so the lookup is
        // retried up to 10 times, settling between tries; if it never appears, row stays null and
        // findViewById throws.
        View row = null;
        for (int i = 0; i < 10 && row == null; i++) {
            Catalogue.settle();
            row = VideoTest.settingsRow(activity, activity.getString(R.string.maximum_furniture_composition));
        }
        DecimalEditText field = row.findViewById(R.id.settings_decimal);

        // Typing 1 and then sending IME_ACTION_DONE commits the value, as the keyboard's Done key
        // would.
        field.setText("1");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("1", field.getText().toString());
        // The typed number is stored under CONFIGURATION_MAX_COUNT, which the configurator steps
        // below depend on.
        assertEquals(1, AppSettingsStore.readNumber(activity, "CONFIGURATION_MAX_COUNT"));

        // With the limit at 1, the configurator adds and duplicates no furniture: it says so.
        ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
        // Duplicate is tried first; settling lets the refusal's dialog appear before its message
        // is read.
        screen.button(ConfiguratorButton.DUPLICATE).performClick();
        Catalogue.settle();
        assertEquals(activity.getString(R.string.sentence_furniture_limit), limitMessage(screen));
        // Pressing the positive button dismisses the dialog, so limitMessage returns null until
        // the next refusal.
        limitDialog(screen).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Catalogue.settle();
        assertNull(limitMessage(screen));
        // Adding goes through the toolbox: the Storage category first, then the Oslo sideboard
        // cell.
        screen.button(ConfiguratorButton.ADD_FURNITURE).performClick();
        Catalogue.settle();
        View toolbox = screen.activity.findViewById(R.id.visualization_toolbox_right_container);
        ConfiguratorScreen.cell(toolbox, "Storage").performClick();
        Catalogue.settle();
        ConfiguratorScreen.cell(toolbox, "Oslo sideboard").performClick();
        Catalogue.settle();
        // Only the Lina reference is left, so neither the duplicate nor the sideboard entered the
        // composition.
        assertEquals("[ARM-LINA]", ConfiguratorScreen.references(screen.router));
        // Each refusal says so, the one after an answered dialog too.
        assertEquals(activity.getString(R.string.sentence_furniture_limit), limitMessage(screen));
    }

    /**
     * Returns the dialog of the first DialogFragment that currently holds one, or null; the cast
     * assumes that dialog is an AlertDialog.
     */
    private static AlertDialog limitDialog(ConfiguratorScreen screen) {
        for (Fragment fragment : ((FragmentActivity) screen.activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                return (AlertDialog) ((DialogFragment) fragment).getDialog();
            }
        }
        return null;
    }

    private static String limitMessage(ConfiguratorScreen screen) {
        AlertDialog dialog = limitDialog(screen);
        // Null when no dialog is showing or it has no standard message view, which lets the test
        // assert that the dialog went away.
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    private static SettingsActivity open() {
        // setup() takes the activity through create, start and resume; idling the main looper
        // afterwards runs posted work so the settings items exist.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static SettingsController controller(SettingsActivity activity) {
        // The controller is looked up by its screen key, and the cast assumes it is a
        // SettingsController.
        return (SettingsController) activity.controllerFor(Screen.SETTINGS_IN_ACTIVITY);
    }

    private static Item row(SettingsActivity activity, String label) {
        // Because && binds tighter than ||, spinner rows are matched on label1 and switch rows on
        // label; the first match wins, and null means no such row.
        for (Item item : controller(activity).getSettingsItems()) {
            if (item instanceof SpinnerItem && label.equals(((SpinnerItem) item).label1)
                || item instanceof SwitchItem && label.equals(((SwitchItem) item).label)) {
                return item;
            }
        }
        return null;
    }
}
