package app.configurator.actions

/**
 * Whether the 3D mode of the configurator (its scene) is loaded.
 */
enum class Model3dState {
    NOT_LOADED,
    LOADED,
}
