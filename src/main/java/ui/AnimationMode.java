package ui;

/**
 * Whether a popup or arrow change is animated or applied at once.
 */
public enum AnimationMode {
    ANIMATE,
    INSTANT
}
