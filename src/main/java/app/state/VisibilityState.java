package app.state;

/**
 * Scanning state of the barcode screen: whether a read barcode is acted on (visible), and the
 * last value acted on. A value read is acted on once, which clears visible until the screen
 * shows again.
 */
public final class VisibilityState {
    public boolean visible;
    public String lastScannedValue;

    /** A non-zero initial state starts visible. */
    public VisibilityState(int initial) {
        this.visible = initial != 0;
    }
}
