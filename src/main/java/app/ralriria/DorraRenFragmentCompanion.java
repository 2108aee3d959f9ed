package app.ralriria;

/**
 * Companion of DorraRenFragment; its shared options live as the fragment's static fields.
 */
public final class DorraRenFragmentCompanion {
    public DorraRenFragmentCompanion(Object marker) {
    }
}
