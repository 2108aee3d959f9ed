/*
 * Builds the shared ConfiguratorPreferences from a Context through ConfiguratorPreferences.create.
 */
package app.activity

import android.content.Context

object ContextFactory: Function1<Context, ConfiguratorPreferences> {
    override operator fun invoke(context: Context) = ConfiguratorPreferences.create(context)
}
