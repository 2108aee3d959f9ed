/*
 * Drives the home screen's fourth shortcut through the whole white page flow under Robolectric,
 * reading progress from the global router's configurationStore mode after each step. JpegCamera
 * replaces the platform camera, so the shutter hands back a JPEG that the test encodes and stores
 * in a static field before pressing it. Every click is followed by Catalogue.settle so that posted
 * work has run before the asserts. Saving and erasing finish later, so those steps poll with up to
 * ten settles. Camera info registered at the start is cleared in the finally block so it cannot
 * leak into other tests.
 */
package com.talrerel.osmose.android.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;
import app.bootstrap.AppController;
import app.configurator.ConfiguratorButton;
import app.data.DataLayer;
import app.data.TableType;
import app.dorraren.ControllerOperation;
import app.project2.ProjectRepository;
import com.talrerel.osmose.android.activities.fragments.camera.CameraFragment;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d;
import com.talrerel.osmose.core.model.enums.project.EnvironmentType;
import com.talrerel.osmose.core.model.objects.runtime.Project;
import com.talrerel.osmose.core.model.objects.runtime.environments.ProjectEnvironment;
import com.talrerel.osmose.core.model.objects.runtime.environments.captures.BaseCapture;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/**
 * Photo mode (white page) from home's "At home" shortcut: the configurator opens on the camera; the
 * shutter takes the photo, which the capture controller makes the project's white page draft in the
 * white page editor; edit starts the line editor, whose result makes the photo the project's white
 * page capture (the 3D view over it), saved with the project; edit there starts the eraser on it,
 * whose Apply writes the erased photo (the native erase's stand-in) beside the capture's, and whose
 * Validate makes the erased photo the project's white page; a later eraser's Cancel goes back to
 * the white page, and neither it nor a Reset deletes that photo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp", shadows = HomeWhitePageTest.JpegCamera.class)
public class HomeWhitePageTest {
    /** The host's camera, which gives no frames here: a taken picture is a small JPEG. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Static so the test can set it before any Camera exists; every shadowed Camera hands out
         * these same bytes.
         */
        static byte[] jpeg;

        /**
         * Ignores the shutter and raw callbacks and calls only the JPEG callback, synchronously,
         * so the capture path runs inside the shutter click.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback picture) {
            // The Camera argument is null, so the capture path must get by on the bytes alone.
            picture.onPictureTaken(jpeg, null);
        }
    }

    @Test
    public void theShortcutsPhotoIsEditedAndBecomesTheProjectsWhitePage() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A black 16x12 image; the erased file is later checked for these same dimensions, so the
        // eraser output must keep the photo's size.
        ImageIO.write(new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB), "jpg", out);
        JpegCamera.jpeg = out.toByteArray();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers a back-facing camera at id 0 for the camera fragment to find.
        ShadowCamera.addCameraInfo(0, back);
        try (Catalogue catalogue = Catalogue.download()) {
            // Granted before home opens, since the flow expects the camera fragment to be there
            // rather than a permission request.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            Activity home = HomeScreen.open();
            ViewPager2 pager = home.findViewById(R.id.fragment_home_photopager);
            // Index 3 is the fourth shortcut shown in the photo pager; the WHITEPAGE_CAMERA
            // assertion below confirms that it led to the camera.
            HomeScreen.shown(pager, R.id.item_homepage_shortcut_layout).get(3).performClick();
            Catalogue.settle();
            // Robolectric records the start request without launching it, so the test builds the
            // named activity class from the intent and runs it through setup.
            Intent next = shadowOf(home).getNextStartedActivity();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            Catalogue.settle();
            ControllerOperation router = AppController.getRouter();
            assertEquals(Mode3d.WHITEPAGE_CAMERA, router.configurationStore.mode);
            // The first hosted fragment is the 3D scene; the camera fragment is its child under
            // the tag.
            Fragment scene = router.fragmentHost.fragments.iterator().next();
            CameraFragment camera = (CameraFragment) scene.getChildFragmentManager().findFragmentByTag("camera_fragment_tag");
            // The host's display hands the preview its texture.
            TextureView texture = camera.requireView().findViewById(R.id.fragment_camera_texture);
            // Robolectric never creates the preview surface, so the listener is called directly
            // with a 1080x1920 size to let the preview start.
            texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);

            // The visualization button bar stays the same view across every mode below, so this
            // one reference is reused for each button lookup by tag.
            View menu = activity.findViewById(R.id.fragment_visualization_buttons);
            TextView shutter = menu.findViewWithTag(ConfiguratorButton.WHITEPAGE_TAKE_PHOTO);
            assertTrue(shutter.isShown());
            assertEquals("Take a photo", shutter.getText().toString());
            // Runs the shadow's takePicture, which delivers the stored JPEG.
            shutter.performClick();
            Catalogue.settle();

            assertEquals(Mode3d.WHITEPAGE_EDITOR, router.configurationStore.mode);
            // Leaving the camera mode removes the camera fragment.
            assertNull(scene.getChildFragmentManager().findFragmentByTag("camera_fragment_tag"));
            ProjectEnvironment environment = router.configurationStore.selection.project.environment();
            assertEquals(EnvironmentType.WHITEPAGE_DRAFT, environment.type());
            String photo = environment.currentBaseCapture().photoToDisplay();
            // The displayed draft file holds exactly the bytes the camera gave, so the capture is
            // stored without re-encoding.
            assertArrayEquals(JpegCamera.jpeg, Files.readAllBytes(new File(photo).toPath()));

            // In the editor CAPTURE_EDIT opens the line editor; pressed again later in
            // FREEZE_WHITE_PAGE, the same tag opens the eraser.
            menu.findViewWithTag(ConfiguratorButton.CAPTURE_EDIT).performClick();
            Catalogue.settle();
            assertEquals(Mode3d.LINE_EDITOR, router.configurationStore.mode);

            menu.findViewWithTag(ConfiguratorButton.LINE_EDITOR_VALIDATE_RESULT).performClick();
            Catalogue.settle();
            assertEquals(Mode3d.FREEZE_WHITE_PAGE, router.configurationStore.mode);
            // The environment fetched earlier is checked again, so its type changes in place and
            // the capture keeps the draft's photo path.
            assertEquals(EnvironmentType.WHITEPAGE_CAPTURE, environment.type());
            assertEquals(photo, environment.whitePageCaptures().capture().photoToDisplay());
            Project project = router.configurationStore.selection.project;
            menu.findViewWithTag(ConfiguratorButton.PROJECT_SAVE).performClick();
            // Saving finishes later: up to ten settles until isSaved, after which the reload below
            // checks whatever has been stored.
            for (int i = 0; i < 10 && !project.isSaved(); i++) {
                Catalogue.settle();
            }
            // Loads the project back from the repository by id so the stored copy, not the
            // in-memory one, is checked.
            Project saved = ((ProjectRepository) DataLayer.getInstance().getOrCreateData(TableType.PROJECTS))
                .loadProject(project.id());
            assertEquals(EnvironmentType.WHITEPAGE_CAPTURE, saved.environment().type());
            assertEquals(photo, saved.environment().whitePageCaptures().capture().photoToDisplay());

            menu.findViewWithTag(ConfiguratorButton.CAPTURE_EDIT).performClick();
            Catalogue.settle();
            assertEquals(Mode3d.ERASER, router.configurationStore.mode);
            assertTrue(menu.findViewWithTag(ConfiguratorButton.ERASER_CORRECTION_VALIDATE).isShown());

            menu.findViewWithTag(ConfiguratorButton.ERASER_CORRECTION_APPLY).performClick();
            // The erased file's path comes from the original photo's path, so it lies beside the
            // capture's file.
            File erased = new File(BaseCapture.temporaryCapturePath(photo));
            for (int i = 0; i < 10 && !erased.isFile(); i++) {
                Catalogue.settle();
            }
            // One more settle lets the work after the write, such as closing the processing
            // dialog, finish before the checks.
            Catalogue.settle();
            BufferedImage image = ImageIO.read(erased);
            assertEquals(16, image.getWidth());
            assertEquals(12, image.getHeight());
            assertNull(((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("WaitingDialogTagPROCESSING"));

            menu.findViewWithTag(ConfiguratorButton.ERASER_CORRECTION_VALIDATE).performClick();
            Catalogue.settle();
            assertEquals(Mode3d.FREEZE_WHITE_PAGE, router.configurationStore.mode);
            // Validate sets the capture's displayed photo to the erased image; its path is kept to
            // check that later erasers leave the file in place.
            File validated = new File(router.configurationStore.selection.project.environment()
                .whitePageCaptures().capture().photoToDisplay());
            assertEquals(16, ImageIO.read(validated).getWidth());

            // A later erasing's Cancel goes back to the capture's mode, and neither its Cancel nor a
            // Reset takes the validated photo with the erased one.
            for (ConfiguratorButton end : new ConfiguratorButton[] {
                ConfiguratorButton.ERASER_CORRECTION_CANCEL, ConfiguratorButton.ERASER_CORRECTION_RESET }) {
                // Each pass re-enters the eraser and applies again; the erased path is the same as
                // before, so the poll ends at once if that file is still there.
                menu.findViewWithTag(ConfiguratorButton.CAPTURE_EDIT).performClick();
                Catalogue.settle();
                menu.findViewWithTag(ConfiguratorButton.ERASER_CORRECTION_APPLY).performClick();
                for (int i = 0; i < 10 && !erased.isFile(); i++) {
                    Catalogue.settle();
                }
                Catalogue.settle();
                menu.findViewWithTag(end).performClick();
                Catalogue.settle();
                // Neither Cancel nor Reset may delete the validated photo.
                assertTrue(validated.isFile());
            }
            // The Reset pass ends with the eraser still open, so Cancel is pressed once more to
            // get back to the capture's mode.
            menu.findViewWithTag(ConfiguratorButton.ERASER_CORRECTION_CANCEL).performClick();
            Catalogue.settle();
            assertEquals(Mode3d.FREEZE_WHITE_PAGE, router.configurationStore.mode);
            assertTrue(menu.findViewWithTag(ConfiguratorButton.CAPTURE_EDIT).isShown());
            View cancel = menu.findViewWithTag(ConfiguratorButton.ERASER_CORRECTION_CANCEL);
            // The cancel button may be removed from the bar or only hidden; either passes.
            assertTrue(cancel == null || !cancel.isShown());
        } finally {
            // Clears camera id 0 for later tests in the same process.
            ShadowCamera.clearCameraInfo();
        }
    }
}
