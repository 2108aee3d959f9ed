package app.core

/**
 * The result of casting a ray at the configurator's meshes: the distance along the ray to the
 * surface met and the id of the model it belongs to. A result with an infinite distance (NONE)
 * met nothing.
 */
class HitResult(@JvmField var distance: Float, @JvmField var id: String) {
    /**
     * Whether the ray met something, at a finite distance.
     */
    fun isValid(): Boolean = distance < Float.POSITIVE_INFINITY

    companion object {
        /**
         * A new result that met nothing (a new one each time, since callers set its id).
         */
        @JvmStatic
        val NONE: HitResult
            get() = HitResult(Float.POSITIVE_INFINITY, "")
    }
}
