package app.barcode;

/**
 * A screen controller to which the barcode detector reports the barcodes it reads (see
 * BarcodeTracker, which opens each read value as a link from that screen).
 */
public interface BarcodeListener {
}
