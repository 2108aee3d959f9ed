package com.talrerel.osmose.android.other;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.prefs.AppSettingsStore;
import app.configurator.furniture.ProductListPresenter;
import app.configurator.furniture.ScriptHelper;
import app.dorraren.RenderWaitState;
import app.events2.UserAction;
import app.bootstrap2.GameApp;
import com.talrerel.osmose.android.VideoTest;
import com.talrerel.osmose.android.activities.SettingsActivity;
import com.talrerel.osmose.android.engine.ScreenshotTest;
import com.talrerel.osmose.android.home.HomeScreen;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.configurator.ConfiguratorScreen;
import com.talrerel.osmose.android.seguin.R;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.zip.ZipFile;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The screenshotator (a build with use_screenshot_generation on): its tools open in the
 * configurator, a script file picked from the tools is imported, the configuration-problems script
 * writes its results HTML, the current furniture's screenshot script writes the screenshot that the
 * 3D view takes (a plain image in place of its GL read-back) in the results, saving and sharing offer them as a
 * zip, and clearing removes them; the current furniture's export ends its run, and the current
 * project's export writes the project's file. The settings opened from the side menu show its
 * screenshot rows: its transparent-output switch tapped is stored, its height typed is stored
 * and shown when they open again, and a negative vertical angle typed on the keys is stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenshotatorTest.ScreenshotGeneratorBuild.class)
public class ScreenshotatorTest {
    @Test
    public void aScriptIsImportedRunAndItsResultsSharedThenCleared() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            Activity activity = screen.activity;
            ProductListPresenter runner = screen.router.productList;
            // As its tools button does (the configurator's menu is laid out by the 3D view's reset).
            screen.router.onAction(UserAction.SCREENSHOTATOR_TOOLS_OPENING);
            Catalogue.settle();

            File script = File.createTempFile("script", ".txt");
            Files.writeString(script.toPath(), "ARM-LINA\nid:abc;Lina\n");
            activity.findViewById(R.id.screenshotator_tools_from_file).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(script)));
            assertTrue(runner.logLines().toString(), runner.logLines().contains("Imported 1 products and 1 configurations"));

            screen.router.onAction(UserAction.SCREENSHOTATOR_REPORT_NO_CONFIGURATION_ALL);
            File html = new File(ScriptHelper.INSTANCE.resultFilePath("Script results.html"));
            for (int i = 0; i < 30 && (!html.exists() || runner.isBusy()); i++) {
                Catalogue.settle();
            }
            assertTrue(Files.readString(html.toPath()), Files.readString(html.toPath()).endsWith("</html>"));

            // The furniture's screenshot, taken by the 3D view (a plain image in place of its GL
            // read-back, which needs GL).
            GameApp surface = ScreenshotTest.surface(screen);
            activity.findViewById(R.id.screenshotator_photo_furniture_current).performClick();
            for (int i = 0; i < 30 && screen.router.screenshotController.state == RenderWaitState.IDLE; i++) {
                Catalogue.settle();
            }
            for (int i = 0; i < 30 && runner.isBusy(); i++) {
                surface.render();
                Catalogue.settle();
            }

            activity.findViewById(R.id.screenshotator_tools_download).performClick();
            Catalogue.settle();
            File zip = new File(ScriptHelper.INSTANCE.outputZipPath());
            try (ZipFile entries = new ZipFile(zip)) {
                String names = Collections.list(entries.entries()).toString();
                assertTrue(names, names.matches("\\[(.*/)?automatic_furniture/" + screen.configuration.reference() + "\\.jpg\\]"));
            }
            Uri picked = Uri.parse("content://documents/results.zip");
            ByteArrayOutputStream saved = new ByteArrayOutputStream();
            shadowOf(activity.getContentResolver()).registerOutputStream(picked, saved);
            pick = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(zip.getName(), pick.intent.getStringExtra(Intent.EXTRA_TITLE));
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
            assertArrayEquals(Files.readAllBytes(zip.toPath()), saved.toByteArray());

            activity.findViewById(R.id.screenshotator_tools_share).performClick();
            Catalogue.settle();
            Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(Uri.encode(zip.getName())));

            activity.findViewById(R.id.screenshotator_tools_clear).performClick();
            Catalogue.settle();
            assertEquals(0, new File(ScriptHelper.INSTANCE.resultsFolder()).listFiles().length);
            assertFalse(zip.exists());

            // The current furniture's export ends the run, so the current project's export runs
            // next and writes the project's file.
            activity.findViewById(R.id.screenshotator_export_models_current).performClick();
            File exported = new File(ScriptHelper.INSTANCE.resultsFolder(), screen.configuration.reference());
            for (int i = 0; i < 30 && (runner.isBusy() || !exported.exists()); i++) {
                Catalogue.settle();
            }
            activity.findViewById(R.id.screenshotator_export_project_current).performClick();
            File[] projects = new File(ScriptHelper.INSTANCE.resultsFolder()).listFiles((folder, name) -> name.endsWith(".proj"));
            for (int i = 0; i < 30 && projects.length == 0; i++) {
                Catalogue.settle();
                projects = new File(ScriptHelper.INSTANCE.resultsFolder()).listFiles((folder, name) -> name.endsWith(".proj"));
            }
            assertEquals(1, projects.length);
        }
    }

    @Test
    public void theSettingsFromTheSideMenuStoreTheTransparentSwitch() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            Activity home = HomeScreen.open();
            RecyclerView menu = home.findViewById(R.id.activity_base_drawer_menu);
            for (int i = 0; i < menu.getChildCount(); i++) {
                TextView label = menu.getChildAt(i).findViewById(R.id.item_drawer_menu_label);
                if (label != null && home.getString(R.string.settings).contentEquals(label.getText())) {
                    menu.getChildAt(i).performClick();
                }
            }
            Intent next = shadowOf(home).getNextStartedActivity();
            SettingsActivity settings = (SettingsActivity) Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
            Catalogue.settle();

            View row = VideoTest.settingsRow(settings, settings.getString(R.string.tools_screenshot_transparent));
            CompoundButton transparent = row.findViewById(R.id.settings_switch);
            assertFalse(transparent.isChecked());
            transparent.performClick();
            assertTrue(AppSettingsStore.getBoolean(settings, "SCREENSHOTATOR_OUTPUT_TRANSPARENT"));

            // A height typed and validated by Done is stored, and the settings opened again show it.
            String heightLabel = settings.getString(R.string.tools_screenshot_resolution_y);
            TextView height = VideoTest.settingsRow(settings, heightLabel).findViewById(R.id.settings_decimal);
            height.setText("1440");
            height.onEditorAction(EditorInfo.IME_ACTION_DONE);
            assertEquals(1440, AppSettingsStore.getInt(settings, "SCREENSHOTATOR_OUTPUT_HEIGHT"));
            SettingsActivity again = (SettingsActivity) Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
            Catalogue.settle();
            height = VideoTest.settingsRow(again, heightLabel).findViewById(R.id.settings_decimal);
            assertEquals("1440", height.getText().toString());

            // A negative vertical angle (its range is -360..360) typed on the keys keeps its minus and is stored.
            TextView vertical = VideoTest.settingsRow(again, again.getString(R.string.tools_screenshot_view_angle_vertical)).findViewById(R.id.settings_decimal);
            vertical.setText("");
            for (int key : new int[] {KeyEvent.KEYCODE_MINUS, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_0}) {
                vertical.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
                vertical.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
            }
            vertical.onEditorAction(EditorInfo.IME_ACTION_DONE);
            assertEquals("-30", vertical.getText().toString());
            assertEquals(-30, AppSettingsStore.getInt(again, "SCREENSHOTATOR_VIEW_ANGLE_VERTICAL"));
        }
    }

    /** The app built as the screenshot generator (its use_screenshot_generation resource on). */
    @Implements(Resources.class)
    public static class ScreenshotGeneratorBuild extends ShadowResources {
        @RealObject Resources real;

        @Implementation
        protected boolean getBoolean(int id) {
            return id == R.bool.use_screenshot_generation || reflector(ResourcesReflector.class, real).getBoolean(id);
        }

        @ForType(Resources.class)
        interface ResourcesReflector {
            @Direct
            boolean getBoolean(int id);
        }
    }
}
