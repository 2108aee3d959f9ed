/*
 * Joins one reference per module with " - ". An accessory root uses the matcher's value, falling
 * back to its internal reference, and any other root uses the furniture's internal reference. For
 * example, an accessory whose matcher gives null and whose reference is "A1", followed by a
 * non-accessory module with furniture "F", gives "A1 - F".
 */
package app.configsync

import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.configuration.ModuleManager
import com.talrerel.osmose.core.model.objects.server.Accessory

internal class ModuleReferenceJoiner(
    private val allModules: List<ModuleManager>,
    private val configuration: Configuration,
) : ((Accessory) -> String?) -> String {
    override fun invoke(matcher: (Accessory) -> String?): String {
        return allModules.joinToString(" - ") { module ->
            when(val m = module.moduleRootModifiable()) {
                is Accessory -> matcher(m) ?: m.internalReference()
                else -> configuration.furniture().internalReference()
            }
        }
    }
}
