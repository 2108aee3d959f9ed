package naming

/** A simple name of a declaration: an identifier, or a special name such as <local>. */
data class Name(private val value: String) {
    fun asString(): String = value

    /** Whether this is a special name (in angle brackets), not an identifier. */
    val isSpecial: Boolean
        get() = value.startsWith("<")

    override fun toString(): String = value
}

/** A fully qualified name: names separated by dots. */
data class FqName(private val value: String) {
    fun asString(): String = value

    override fun toString(): String = value

    companion object {
        /** The name [name] at the top level (with no package). */
        @JvmStatic
        fun topLevel(name: Name): FqName = FqName(name.asString())
    }
}

/** The special names of declarations. */
object NameConstants {
    /** The name that local declarations get. */
    @JvmField
    val LOCAL = Name("<local>")
}
