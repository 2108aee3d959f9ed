package com.talrerel.osmose.android.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import app.bootstrap2.GameApp;
import app.configurator.ConfiguratorButton;
import app.dorraren.ScreenshotController;
import app.graphics.CaptureService;
import app.pixels.PixelBuffer;
import app.visualization.VisualizationArFragment;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.configurator.ConfiguratorScreen;
import com.talrerel.osmose.android.seguin.R;
import java.io.File;
import java.nio.ByteBuffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Take a screenshot in the configurator and share it: the menu's photo button asks the
 * configurator's 3D view (the libGDX fragment in its 3D container) for the screenshot; it gets
 * ready for it and reads back the frame it draws next (here a plain 4x2 image in place of the GL read-back, which needs GL); the
 * image reaches the configurator through the screenshot system, "Saving picture" closes, and the
 * image is written to cacheDir/Screenshots under the code's name, shown in the screenshot panel,
 * and its share button offers the file through the app's file provider.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotTest {
    @Test
    public void theScreenshotIsSavedShownAndShared() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            ScreenshotController screenshots = screen.router.screenshotController();
            GameApp surface = surface(screen);

            screen.button(ConfiguratorButton.PHOTO).performClick();
            Catalogue.settle();
            assertNotNull(savingPicture(screen));
            for (int i = 0; i < 20 && screenshots.getScreenshotFile() == null; i++) {
                surface.render();
                Catalogue.settle();
            }
            Catalogue.settle();
            assertNull(savingPicture(screen));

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

    /**
     * The configurator's 3D view as its GL surface runs it: the libGDX fragment that the
     * configurator put in its 3D container, whose application the surface creates (its thread's
     * create, which GL would start). The frames' GL read-back gives a plain 4x2 image.
     */
    public static GameApp surface(ConfiguratorScreen screen) {
        View view = ((ViewGroup) screen.activity.findViewById(R.id.fragment_visualization_3d)).getChildAt(0);
        assertTrue(FragmentManager.findFragment(view) instanceof VisualizationArFragment);
        GameApp surface = com.bumptech.glide.c_2.a_3;
        surface.register(CaptureService.class, () -> new CaptureService() {
            @Override
            public PixelBuffer capture() {
                return new PixelBuffer() {
                    private final Pixmap pixmap = new Pixmap(image(4, 2));

                    @Override
                    public Pixmap getPixmap() {
                        return pixmap;
                    }
                };
            }

            @Override
            public void dispose() {
            }
        });
        surface.create();
        return surface;
    }

    /** The "Saving picture" dialog, while it shows. */
    public static Fragment savingPicture(ConfiguratorScreen screen) {
        return ((FragmentActivity) screen.activity).getSupportFragmentManager().findFragmentByTag("WaitingDialogTagSCREENSHOT");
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
