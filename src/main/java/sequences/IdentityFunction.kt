/*
 * Returns its argument unchanged; zeroArg and oneArg are shared instances made with arity 0 and 1.
 */
package sequences

class IdentityFunction<T: Any?>(arity: Int) : (T?) -> T? {

    override fun invoke(p1: T?): T? {
        @Suppress("UNCHECKED_CAST")
        return p1 as T
    }

    companion object {
        val zeroArg = IdentityFunction<Any?>(0)
        val oneArg = IdentityFunction<Any?>(1)
    }
}
