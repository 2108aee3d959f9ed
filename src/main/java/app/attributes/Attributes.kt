package app.attributes

/**
 * Values kept under typed keys, each made once on first use.
 */
abstract class Attributes {
    /** The value under [key], made by [block] and kept when there is none yet. */
    abstract fun <T : Any> computeIfAbsent(key: AttributeKey<T>, block: () -> T): T

    /** Every value kept, by its key. */
    abstract fun allAttributes(): Map<AttributeKey<*>, Any>
}

/**
 * The key of a value of type [T] in [Attributes]; keys are compared by identity.
 */
class AttributeKey<T : Any>(val name: String) {
    override fun toString(): String = if (name.isEmpty()) super.toString() else "AttributeKey: $name"
}
