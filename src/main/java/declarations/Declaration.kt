package declarations

/**
 * Something declared under a name, which the declarations are sorted by.
 */
interface Declaration {
    fun name(): String
}
