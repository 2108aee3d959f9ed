/*
 * Turns a newly detected barcode into the opening of LinkActivity. onNewItem reads the listener
 * from the factory, treats it as a VisibilityScreen, and acts only while that screen's
 * VisibilityState is visible and the raw value is non-empty. It then clears visible, records the
 * value and starts LinkActivity with the value as the intent URI.
 */
package app.barcode;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;
import com.talrerel.osmose.android.activities.LinkActivity;

import app.navigation.LinkIntentFlags;

import app.home.VisibilityScreen;

import app.state.VisibilityState;

import kotlin.jvm.internal.Intrinsics;

public final class BarcodeTracker extends Tracker {
    public final BarcodeProcessorFactory factory;

    @Override
    public void onNewItem(int id, Object obj) {
        boolean z;
        Barcode barcode = (Barcode) obj;
        // Without a listener, scans are dropped.
        if (this.factory.listener != null) {
            BarcodeListener listener = this.factory.listener;
            String scannedValue = barcode.rawValue;
            // Any other BarcodeListener implementation fails here with ClassCastException.
            VisibilityScreen visibilityScreen = (VisibilityScreen) listener;
            VisibilityState adapterListener = visibilityScreen.visibilityState;
            if (adapterListener.visible) {
                if (scannedValue != null) {
                    if (scannedValue.length() > 0) {
                        z = true;
                    } else {
                        z = false;
                    }
                    if (z) {
                        // visible is cleared before the activity starts, so later barcodes are
                        // ignored until something sets it again; if getBaseActivity returns null
                        // the check below throws with visible already false.
                        adapterListener.visible = false;
                        adapterListener.lastScannedValue = scannedValue;
                        Activity activity = visibilityScreen.getBaseActivity();
                        Intrinsics.checkNotNull(activity);
                        Intent intent = new Intent(activity, LinkActivity.class);
                        intent.putExtra("LinkInternalOpeningKey", true);
                        intent.setData(Uri.parse(scannedValue));
                        activity.startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * accessMarker is ignored; only the factory is kept.
     */
    public BarcodeTracker(BarcodeProcessorFactory barcodeProcessorFactory, AccessMarker accessMarker) {
        this.factory = barcodeProcessorFactory;
    }
}
