/*
 * Two send modes. Only CART has emptyCartOptionOnMailReturn set to true; DIRECT_SEND has it false.
 * The getter exposes the flag.
 */
package app.sender;

public enum SendMode {
    CART(true),
    DIRECT_SEND(false);

    private final boolean emptyCartOptionOnMailReturn;

    private SendMode(boolean z) {
        this.emptyCartOptionOnMailReturn = z;
    }

    public final boolean getEmptyCartOptionOnMailReturn$Inspi_seguinDsRelease() {
        return this.emptyCartOptionOnMailReturn;
    }
}
