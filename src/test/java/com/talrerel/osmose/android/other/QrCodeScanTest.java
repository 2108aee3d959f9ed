/*
 * One Robolectric test builds BarcodeActivity over a downloaded catalogue and feeds a category
 * link to the camera source of the fragment it finds by tag. It then follows the intents: first to
 * LinkActivity, carrying the link as its data, then through DeepLinkOpenTest.open to
 * CatalogActivity, with the category in its extras.
 */
package com.talrerel.osmose.android.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.talrerel.osmose.android.activities.BarcodeActivity;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem;
import com.talrerel.osmose.android.activities.LinkActivity;
import com.talrerel.osmose.android.activities.fragments.BarCodeFragment;
import com.talrerel.osmose.android.catalog.Catalogue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Scan a QR code: the value the camera sees reaches the link activity, which opens its target. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeScanTest {
    @Test
    public void aScannedLinkOpensItsTarget() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            BarcodeActivity activity = Robolectric.buildActivity(BarcodeActivity.class).setup().get();
            // Idled so the barcode fragment is attached before it is looked up by
            // barcode_fragment_tag.
            shadowOf(Looper.getMainLooper()).idle();
            BarCodeFragment fragment = (BarCodeFragment) activity.getSupportFragmentManager().findFragmentByTag("barcode_fragment_tag");
            String link = "osmose://open?deepLinkType=category_opening&categoryId=4";

            // receiveValue must return true for the link. The looper is then idled so the activity
            // start is recorded before it is read.
            assertTrue(fragment.getCameraSource().receiveValue(link));
            shadowOf(Looper.getMainLooper()).idle();
            Intent toLink = shadowOf(activity).getNextStartedActivity();
            assertEquals(LinkActivity.class.getName(), toLink.getComponent().getClassName());
            assertEquals(link, toLink.getDataString());

            Intent opened = DeepLinkOpenTest.open(toLink);
            assertEquals(CatalogActivity.class.getName(), opened.getComponent().getClassName());
            // The CatalogItem under CATALOG_ITEM_KEY must carry category 4, the categoryId given
            // in the scanned link.
            assertEquals(4L, ((CatalogItem) opened.getParcelableExtra("CATALOG_ITEM_KEY")).getCategory().id());
        }
    }
}
