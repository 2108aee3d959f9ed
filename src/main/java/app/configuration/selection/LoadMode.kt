package app.configuration.selection

/**
 * How a configuration selection changes what the configurator shows: nothing yet, a clean load
 * (of a configuration or of a project, with or without the objects' transformations), or added,
 * removed or replaced configurations.
 */
enum class LoadMode {
    IDLE,
    CLEAN_LOAD_CONFIG,
    CLEAN_LOAD_PROJECT_NO_TRANSFORMATIONS,
    CLEAN_LOAD_PROJECT_WITH_TRANSFORMATIONS,
    ADD_CONFIGURATIONS,
    REMOVE_CONFIGURATIONS,
    REPLACE_CONFIGURATIONS_NO_TRANSFORMATIONS,
    REPLACE_CONFIGURATIONS_WITH_TRANSFORMATIONS;

    /** The mode as the error logs write it. */
    val debugInfo: String
        get() = name

    /** Whether everything shown is replaced by the selection. */
    val isClean: Boolean
        get() = this == CLEAN_LOAD_CONFIG ||
            this == CLEAN_LOAD_PROJECT_NO_TRANSFORMATIONS ||
            this == CLEAN_LOAD_PROJECT_WITH_TRANSFORMATIONS

    /** Whether furnitures are added, removed or replaced (rather than the environment changed). */
    val changesFurnitures: Boolean
        get() = isAdditive || isNegative

    /** Whether configurations are added: added, or put in place of others. */
    val isAdditive: Boolean
        get() = this == ADD_CONFIGURATIONS ||
            this == REPLACE_CONFIGURATIONS_NO_TRANSFORMATIONS ||
            this == REPLACE_CONFIGURATIONS_WITH_TRANSFORMATIONS

    /** Whether configurations are removed: removed, or replaced by others. */
    val isNegative: Boolean
        get() = this == REMOVE_CONFIGURATIONS ||
            this == REPLACE_CONFIGURATIONS_NO_TRANSFORMATIONS ||
            this == REPLACE_CONFIGURATIONS_WITH_TRANSFORMATIONS
}
