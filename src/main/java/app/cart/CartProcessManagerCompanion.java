package app.cart;

/**
 * Companion of CartProcessManager; its step lists live as the manager's static fields.
 */
public final class CartProcessManagerCompanion {
    public CartProcessManagerCompanion(Object marker) {
    }
}
