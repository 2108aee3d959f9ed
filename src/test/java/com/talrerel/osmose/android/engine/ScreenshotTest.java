package com.talrerel.osmose.android.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import app.events2.UserAction;
import app.dorraren.ControllerOperation;
import app.dorraren.ScreenshotController;
import app.dorraren.ScreenshotSubscription;
import app.dorraren.ScreenshotStatusSupplier;
import app.screenshot.ScreenshotComponent;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.configurator.ConfiguratorScreen;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.toolbox.editiontools.component_manager.ComponentManager;
import gdxbridge.GdxPixmap;
import io.reactivex.rxjava3.disposables.Disposable;
import java.io.File;
import java.nio.ByteBuffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Take a screenshot in the configurator and share it: the screenshot asked for waits for the 3D
 * view, whose rendered image (here a plain 4x2 image in place of the GL read-back) is written to
 * cacheDir/Screenshots under the code's name, shown in the screenshot panel, and its share button
 * offers the file through the app's file provider.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotTest {
    @Test
    public void theScreenshotIsSavedShownAndShared() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            ControllerOperation router = screen.router;
            ScreenshotController screenshots = router.screenshotController();
            // The configurator's subscriptions to the 3D view's screenshot system (nothing in the
            // code makes them; the 3D view that would run them needs GL).
            Disposable ready = (Disposable) new ScreenshotStatusSupplier(router).invoke();
            Disposable results = new ScreenshotSubscription(router).invoke();

            router.onAction(UserAction.PHOTO);
            // In place of the 3D view: it is ready for the screenshot and hands over its image.
            ((ScreenshotComponent) ComponentManager.get(ScreenshotComponent.KEY)).setScreenshotMode(true);
            Catalogue.settle();
            ScreenshotComponent.publishResult(new GdxPixmap(new Pixmap(image(4, 2))));
            for (int i = 0; i < 20 && screenshots.getScreenshotFile() == null; i++) {
                Catalogue.settle();
            }
            Catalogue.settle();
            results.dispose();
            ready.dispose();

            File file = screenshots.getScreenshotFile();
            assertEquals(new File(RuntimeEnvironment.getApplication().getCacheDir(), "Screenshots"), file.getParentFile());
            assertTrue(file.getName(), file.getName().matches("[0-9a-f-]{36}\\.jpg"));
            screen.activity.findViewById(R.id.fragment_visualization_screenshot_share).performClick();
            Intent chooser = shadowOf(screen.activity).getNextStartedActivity();
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Uri.parse("content://com.talrerel.osmose.android.fileprovider/cache/Screenshots/" + file.getName()),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    /** An RGBA image held in memory, as the 3D view's read-back gives it (nothing native to free). */
    public static Gdx2DPixmap image(int width, int height) {
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
        while (pixels.hasRemaining()) {
            pixels.put((byte) 0x80);
        }
        pixels.rewind();
        return new Gdx2DPixmap(pixels, new long[] {0, width, height, Gdx2DPixmap.GDX2D_FORMAT_RGBA8888}) {
            @Override
            public void dispose() {
            }
        };
    }
}
