/*
 * Has no members, and its private constructor blocks instantiation from outside.
 */
package app.configurator

internal class ConfiguratorPlaceholder private constructor()
