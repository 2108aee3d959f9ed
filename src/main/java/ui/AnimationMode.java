package ui;

/**
 * Whether a popup or arrow change is animated or applied at once.
 */
public enum AnimationMode {
    ANIMATE,
    INSTANT;

    /**
     * The same choice as a ViewAnimator's animType.
     */
    public final app.ui.AnimationType toAnimType() {
        return this == INSTANT ? app.ui.AnimationType.INSTANT : app.ui.AnimationType.ANIMATE;
    }
}
