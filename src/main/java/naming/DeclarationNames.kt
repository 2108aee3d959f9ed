package naming

import declarations.Declaration

/**
 * The names of declarations, as they are compared when declarations are sorted.
 */
object DeclarationNames {
    @JvmStatic
    fun nameOf(declaration: Declaration): DeclarationName = DeclarationName(declaration.name())
}

/**
 * The name of a declaration.
 */
class DeclarationName(private val value: String) {
    fun value(): String = value
}
