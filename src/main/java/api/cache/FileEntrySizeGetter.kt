package api.cache

internal object FileEntrySizeGetter : (y5.d_2<*, *>) -> kotlin.Long? {
    /**
     * A non-null b that is not a Long throws ClassCastException.
     */
    override fun invoke(file: y5.d_2<*, *>): Long? = file.b as Long?
}
