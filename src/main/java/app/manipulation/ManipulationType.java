package app.manipulation;

/**
 * The ways the user can manipulate a furniture in the scene.
 */
public enum ManipulationType {
    MOVE,
    ROTATE,
    SCALE,
    DELETE
}
