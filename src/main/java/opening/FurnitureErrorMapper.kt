package opening

import io.reactivex.rxjava3.functions.Function

/**
 * Makes of a failure to load the category [categoryId] of a link the error the user sees:
 * [message] (the link is wrong), with the failure as its cause.
 */
class FurnitureErrorMapper(
    private val message: String,
    private val categoryId: Long,
) : Function<Throwable, Throwable> {

    override fun apply(error: Throwable): Throwable =
        IllegalArgumentException("$message (category $categoryId)", error)
}
