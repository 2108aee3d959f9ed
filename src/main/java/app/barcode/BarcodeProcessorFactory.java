/*
 * Supplies a BarcodeTracker for each barcode the vision MultiProcessor reports; each tracker reads
 * listener from this factory on every scan, so setting or clearing it affects trackers already
 * created.
 */
package app.barcode;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;

public final class BarcodeProcessorFactory implements MultiProcessor.Factory {
    public BarcodeListener listener;

    @Override
    public Tracker create(Object obj) {
        // The item passed in is not used.
        return new BarcodeTracker(this, null);
    }

    public static BarcodeListener access$getListener$p(BarcodeProcessorFactory barcodeProcessorFactory) {
        return barcodeProcessorFactory.listener;
    }
}
