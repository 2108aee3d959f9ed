package app.dialogs;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Typed reads of the serializable values that the screens save in their bundles (API 33 and up,
 * where the untyped read is deprecated).
 */
public final class BundleCompat {
    private BundleCompat() {
    }

    /** The navigation item of a chooser content fragment, or null. */
    public static Serializable getSerializableItem(Bundle bundle) {
        return bundle.getSerializable("CHOOSER_NAVIGATION_ITEM_KEY", Serializable.class);
    }

    /** The navigation state of the home screen, or null. */
    public static Serializable getNavigationState(Bundle bundle) {
        return bundle.getSerializable("HOME_FRAGMENT_NAVIGATION_STATE_TAG", Serializable.class);
    }
}
