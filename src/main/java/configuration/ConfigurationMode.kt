package configuration

/** Whether an in-app configuration of a target runs. */
enum class ConfigurationMode {
    NONE,
    CONFIGURATION,
}
