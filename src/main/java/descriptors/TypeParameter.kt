package descriptors

/** A type parameter of a declaration, as the type translation meets it (by identity). */
interface TypeParameter {
    /** The name of the parameter in its declaration. */
    val name: String
}
