package app.theme

import com.talrerel.osmose.core.model.objects.runtime.Configuration

/** Gives the theme to apply to a configuration that is being built. */
fun interface ThemeCall {
    fun call(configuration: Configuration): Any?
}
