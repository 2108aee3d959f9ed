package app.configsync

import com.talrerel.osmose.core.model.objects.runtime.Configuration

/**
 * Where the export of a generated possibility is filed below its furniture's folder.
 */
object PossibilitiesReference {
    /** Each possibility in its own folder, named by its configuration reference. */
    @JvmStatic
    fun referenceFor(configuration: Configuration): String? = configuration.reference()
}
