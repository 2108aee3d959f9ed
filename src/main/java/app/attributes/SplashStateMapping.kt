package app.attributes

/**
 * A map key that keeps the text it was made from but compares and hashes it ignoring case, so
 * "Content-Type" and "content-type" are the same key.
 */
class SplashStateMapping(val key: String) {
    private val hash = key.lowercase().hashCode()

    override fun equals(other: Any?): Boolean =
        other is SplashStateMapping && other.key.equals(key, ignoreCase = true)

    override fun hashCode(): Int = hash

    override fun toString(): String = key
}
