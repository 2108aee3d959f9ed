package app.dialogs;

/**
 * Builds confirmation dialogs for Java callers, with Kotlin's default-argument mask: a set bit 16
 * means no negative label was given, so the platform Cancel label is used.
 */
public final class ConfirmDialogFactory {
    private ConfirmDialogFactory() {
    }

    public static ConfirmDialog newInstanceWithDefaults(
        ConfirmDialog.Companion factory,
        boolean destructive,
        String title,
        String message,
        String positive,
        String negative,
        int defaults,
        Object marker
    ) {
        if ((defaults & 16) != 0) {
            negative = null;
        }
        return factory.newInstance(destructive, title, message, positive, negative);
    }
}
