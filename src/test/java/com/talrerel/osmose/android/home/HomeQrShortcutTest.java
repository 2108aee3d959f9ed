package com.talrerel.osmose.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import androidx.fragment.app.FragmentActivity;
import app.home.HomeController;
import com.talrerel.osmose.android.activities.BarcodeActivity;
import com.talrerel.osmose.android.activities.fragments.home.HomeFragment;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.core.model.objects.server.HomePageShortcut;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A QR codes shortcut: without the camera permission the home asks for it and opens the barcode
 * screen only once it is granted.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeQrShortcutTest {
    @Test
    public void theQrShortcutAsksForTheCameraThenOpensTheBarcodeScreen() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            FragmentActivity home = (FragmentActivity) HomeScreen.open();
            HomeController controller = HomeFragment.controller(
                (HomeFragment) home.getSupportFragmentManager().findFragmentByTag("HomeFragmentTag"));
            shadowOf(home).getNextStartedActivity();

            controller.handleShortcut(new HomePageShortcut(9, 1, "QR", "", null,
                HomePageShortcut.ShortcutType.QR_CODES, 0, null));

            assertEquals(Manifest.permission.CAMERA, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
            // The system's permission screen, not the barcode screen, comes first.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
            assertNull(shadowOf(home).getNextStartedActivity());

            shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            home.onRequestPermissionsResult(1563, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_GRANTED});

            assertEquals(BarcodeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
