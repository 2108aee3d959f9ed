package types

/**
 * The constructor of a type, leading to the declaration it was made from, if any.
 */
interface TypeConstructor {
    /** The declaration behind this constructor, or null when it has none. */
    fun declaration(): Declaration?

    /**
     * A declaration that types are made from.
     */
    interface Declaration {
        /** The type of the declaration applied to its own type parameters. */
        fun defaultType(): ContentType
    }
}
