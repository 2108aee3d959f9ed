package app.barcode;

/** The marker type of BarcodeTracker's constructor, which its factory always passes as null. */
public final class AccessMarker {
    private AccessMarker() {
    }
}
