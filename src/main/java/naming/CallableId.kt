/*
 * Identifies a callable by package, optional class and name; toString gives a/b/C.f, or a/b/f
 * without a class, and leaves out localClassName.
 */
package naming

data class CallableId(
        val packageName: FqName,
        val className: FqName?,
        val callableName: Name,
        val localClassName: FqName? = null
) {

    override fun toString() = buildString {
        append(packageName.asString().replace('.', '/'))
        append("/")
        if (className != null) {
            append(className)
            append(".")
        }
        append(callableName)
    }

    companion object {
        init {
            FqName.topLevel(NameConstants.LOCAL)
        }
    }
}
