package opening

import io.reactivex.rxjava3.functions.Function

/**
 * Makes of a failure to find the furniture a link names (by [furnitureId] or [furnitureRef]) the
 * error the user sees: [message] (the link is wrong), with the failure as its cause.
 */
class FurnitureResultMapper(
    private val furnitureId: Long?,
    private val furnitureRef: String?,
    private val message: String,
) : Function<Throwable, Throwable> {

    override fun apply(error: Throwable): Throwable =
        IllegalArgumentException("$message (furniture ${furnitureId ?: furnitureRef})", error)
}
