/*
 * Supplies a newly constructed he.j_2 on every call, with no caching.
 */
package app.network.plugins

internal object AttributesFactory : () -> he.j_2 {
    override fun invoke(): he.j_2 {
        return he.j_2()
    }
}
