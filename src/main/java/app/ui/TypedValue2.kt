/*
 * Serializable holder of a ConfigTargetInfo with an optional button, label and code, each
 * defaulting to null.
 */
package app.ui

import app.configurator.ConfiguratorButton
import java.io.Serializable

private class TypedValue2(
        private val type: ConfigTargetInfo,
        private val config: ConfiguratorButton? = null,
        private val label: String? = null,
        private val code: Int? = null) : Serializable
