package app.configurator

/**
 * Steps of a configuration's load that are timed while load timings are on: read from the
 * database, prepared for 3D, loaded in 3D.
 */
enum class ConfigurationMarker {
    DB_LOAD_START,
    DB_LOAD_END,
    MODEL3D_PREPARATION_START,
    MODEL3D_PREPARATION_END,
    MODEL3D_LOAD_START,
    MODEL3D_LOAD_END
}
