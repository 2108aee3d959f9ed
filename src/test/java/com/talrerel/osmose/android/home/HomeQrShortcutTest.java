/*
 * Checks that the Scan shortcut on the home pager first requests the camera permission, and that
 * the barcode activity starts only after the permission result reports it granted.
 */
package com.talrerel.osmose.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.app.Activity;
import com.talrerel.osmose.android.activities.BarcodeActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The stand-in's QR codes shortcut ("Scan"): tapped without the camera permission, the home asks
 * for it and opens the barcode screen only once it is granted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeQrShortcutTest {
    @Test
    public void theQrShortcutAsksForTheCameraThenOpensTheBarcodeScreen() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            Activity home = HomeScreen.open();
            // Removes the oldest start recorded while the home opened, if any, so the reads below
            // see only what the shortcut causes.
            shadowOf(home).getNextStartedActivity();

            HomeScreen.shortcut(home.findViewById(R.id.fragment_home_photopager), "Scan").performClick();

            assertEquals(Manifest.permission.CAMERA, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
            // The system's permission screen, not the barcode screen, comes first.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
            // Nothing else was started: the barcode screen waits for the permission result.
            assertNull(shadowOf(home).getNextStartedActivity());

            // Robolectric does not deliver a permission result by itself, so the test grants the
            // permission on the shadow application and then calls the activity's callback directly
            // with a granted result.
            shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            home.onRequestPermissionsResult(1563, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_GRANTED});

            // Only now is the barcode activity the next started one.
            assertEquals(BarcodeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
