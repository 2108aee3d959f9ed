package app.ralriria;

/**
 * Companion of AbstractPhotoFragment; the shared per-style options live as its static fields.
 */
public final class DorraRenHolderC {
    public DorraRenHolderC(Object marker) {
    }
}
