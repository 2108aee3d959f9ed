package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;
import app.configurator.ConfiguratorButton;
import app.dorraren.ControllerOperation;
import com.google.android.material.textfield.TextInputLayout;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.engine.ScreenshotTest;
import com.talrerel.osmose.android.engine.ThreeDViewTest;
import com.talrerel.osmose.android.seguin.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Add a furniture to the scene of the configurator: the furniture chosen in the configurator's
 * catalogue (its categories, then a category's furnitures, shown whole on a 320 dp window) is
 * loaded as an added configuration, beside the one shown, and the catalogue closes. The duplicate button
 * duplicates the furniture, the remove button removes the one a tap on the 3D view picked; the
 * arrows on the screen's sides step to the next or previous product.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SceneFurnitureTest {
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // words measured as they are drawn
    public void anAddedFurnitureJoinsTheScene() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);

            screen.tap(ConfiguratorButton.ADD_FURNITURE);
            ViewGroup toolbox = screen.activity.findViewById(R.id.visualization_toolbox_right_container);
            ConfiguratorSettingsTest.wordsWhole(toolbox);
            // Close's word reads on what is drawn behind it, whatever tint the button's box took.
            TextView close = toolbox.findViewById(R.id.fragment_catalog_back_text);
            View frame = (View) close.getParent();
            Bitmap shot = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
            frame.draw(new Canvas(shot));
            int ground = shot.getPixel(close.getLeft() + 1, close.getTop() + 1);
            assertTrue(ColorUtils.calculateContrast(close.getCurrentTextColor(), ground) >= 4.5);
            View storage = ConfiguratorScreen.cell(toolbox, "Storage");
            assertTrue("Storage is not shown whole in the configurator's catalogue", whole(storage.findViewById(R.id.item_category_name)));
            screen.touch(storage);
            View oslo = ConfiguratorScreen.cell(toolbox, "Oslo sideboard");
            assertNotNull("no Oslo sideboard in the configurator's catalogue", oslo);
            // The list, a row high on this window, is scrolled to it as a swipe would.
            ((RecyclerView) oslo.getParent()).scrollToPosition(((RecyclerView) oslo.getParent()).getChildAdapterPosition(oslo));
            Catalogue.settle();
            oslo = ConfiguratorScreen.cell(toolbox, "Oslo sideboard");
            assertTrue("Oslo sideboard is not shown whole", whole(oslo.findViewById(R.id.item_furniture_name)));
            screen.touch(oslo);
            for (int i = 0; i < 10 && ConfiguratorScreen.references(screen.router).equals("[ARM-LINA]"); i++) {
                Catalogue.settle();
            }

            // Added beside the furniture shown, not a clean load of the scene; the panel goes.
            assertEquals("[ARM-LINA, BUF-OSLO]", ConfiguratorScreen.references(screen.router));
            assertEquals(0, toolbox.getChildCount());
            // Opened again, its Close (with its word) closes it.
            screen.tap(ConfiguratorButton.ADD_FURNITURE);
            close = toolbox.findViewById(R.id.fragment_catalog_back_text);
            assertTrue(whole(close) && close.getText().toString().equals("Close"));
            screen.touch(toolbox.findViewById(R.id.fragment_catalog_back_button));
            assertEquals(0, toolbox.getChildCount());
        }
    }

    /** The Add panel's Office opens on its niche form, which a drag scrolls to each field. */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theAddPanelsNicheFormScrollsToEachField() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            screen.tap(ConfiguratorButton.ADD_FURNITURE);
            ViewGroup toolbox = screen.activity.findViewById(R.id.visualization_toolbox_right_container);
            View office = ConfiguratorScreen.cell(toolbox, "Office");
            ((RecyclerView) office.getParent()).scrollToPosition(((RecyclerView) office.getParent()).getChildAdapterPosition(office));
            Catalogue.settle();
            screen.touch(ConfiguratorScreen.cell(toolbox, "Office"));

            // The form, taller than the panel's room for it, is dragged up to its last field, Depth (30 - 65 cm).
            View form = toolbox.findViewById(R.id.fragment_parametric_scrollview);
            int[] at = new int[2];
            form.getLocationInWindow(at);
            float x = at[0] + form.getWidth() / 2f, y = at[1] + form.getHeight() - 10;
            long now = SystemClock.uptimeMillis();
            View window = screen.activity.getWindow().getDecorView();
            window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= 10; i++) {
                window.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, x, y - 20 * i, 0));
            }
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, x, y - 200, 0));
            Catalogue.settle();
            List<View> fields = new ArrayList<>();
            collect(form, fields);
            TextInputLayout depth = (TextInputLayout) fields.get(2);
            assertTrue("Depth is not shown whole in the Add panel's form", whole(depth.getEditText()));

            // Out of its range, Depth holds the form back; in it, the form goes on to the door counts.
            depth.getEditText().setText("99");
            screen.touch(toolbox.findViewById(R.id.fragment_parametric_validate));
            assertNotNull(depth.getError());
            depth.getEditText().setText("50");
            screen.touch(toolbox.findViewById(R.id.fragment_parametric_validate));
            assertNotNull(toolbox.findViewById(R.id.item_parametric_itemcount_button));
        }
    }

    private static void collect(View view, List<View> fields) {
        if (view.getId() == R.id.item_parametric_dimensions_inputlayout) fields.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), fields);
        }
    }

    /** Whether view shows whole on the screen, clipped by none of its parents. */
    private static boolean whole(View view) {
        Rect shown = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight();
    }

    @Test
    public void aFurnitureIsDuplicatedRemovedAndStepped() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            ControllerOperation router = screen.router;

            screen.button(ConfiguratorButton.DUPLICATE).performClick();
            assertEquals("[ARM-LINA, ARM-LINA]", ConfiguratorScreen.references(router));
            long first = router.configurationStore.selection.project.basicConfigurations().get(0).instanceId();

            // The duplicate, picked by a tap on the scene, is the one removed.
            ThreeDViewTest.tap(screen, ScreenshotTest.surface(screen), 1);
            screen.button(ConfiguratorButton.REMOVE_FURNITURE).performClick();
            assertEquals("[ARM-LINA]", ConfiguratorScreen.references(router));
            assertEquals(first, router.configurationStore.selection.project.basicConfigurations().get(0).instanceId());

            // The arrows stand on the screen's sides, clear of the bottom row.
            View nextButton = screen.button(ConfiguratorButton.NEXT_PRODUCT);
            View previousButton = screen.button(ConfiguratorButton.PREVIOUS_PRODUCT);
            assertTrue(nextButton.isShown() && nextButton.getWidth() > 0 && previousButton.isShown() && previousButton.getWidth() > 0);
            nextButton.performClick();
            for (int i = 0; i < 10 && ConfiguratorScreen.references(router).equals("[ARM-LINA]"); i++) {
                Catalogue.settle();
            }
            String next = ConfiguratorScreen.references(router);
            screen.button(ConfiguratorButton.PREVIOUS_PRODUCT).performClick();
            for (int i = 0; i < 10 && ConfiguratorScreen.references(router).equals(next); i++) {
                Catalogue.settle();
            }
            assertEquals("[BUF-OSLO] then [ARM-LINA]", next + " then " + ConfiguratorScreen.references(router));
        }
    }
}
