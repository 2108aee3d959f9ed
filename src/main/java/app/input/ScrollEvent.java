package app.input;

/**
 * A turn of the mouse wheel: positive away from the user (zoom out), negative towards.
 */
public final class ScrollEvent {
    public final int amount;

    public ScrollEvent(final int amount) {
        this.amount = amount;
    }
}
