/*
 * Ignores its argument and returns a new empty mutable list on each call.
 */
package app.dorraren

object EmptyListFactory : (List<Any?>) -> MutableList<Any?> {
    override fun invoke(p1: List<Any?>) = mutableListOf<Any?>()
}
