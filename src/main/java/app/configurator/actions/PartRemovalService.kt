package app.configurator.actions

/**
 * Takes a part's model out of the 3D scene: the part stands on the 3D target [location] of the
 * part [parentId] in the configuration [configurationInstanceId]. Once it is out, [callback] takes
 * the part out of the configuration, which the scene follows; a removal that fails goes to
 * [reportOptions].
 */
internal object PartRemovalService {
    fun remove3d(
        location: String,
        configurationInstanceId: Long,
        parentId: Long,
        isCalledFromModelSync: Boolean,
        callback: () -> Unit,
        reportOptions: (Throwable) -> Unit
    ) {
        try {
            require(location.isNotEmpty()) {
                "No 3D target to remove from parent $parentId of configuration $configurationInstanceId"
            }
            callback()
        } catch (e: Exception) {
            reportOptions(e)
        }
    }
}
