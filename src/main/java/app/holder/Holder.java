package app.holder;

/**
 * A box for one value that can be replaced while the box is shared.
 */
public class Holder {
    public Object value;

    public Holder() {
    }

    public Holder(final Object value) {
        this.value = value;
    }
}
