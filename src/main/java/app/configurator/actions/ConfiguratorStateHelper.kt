/*
 * Declares an internal class with no members or behavior.
 */
package app.configurator.actions

internal class ConfiguratorStateHelper
