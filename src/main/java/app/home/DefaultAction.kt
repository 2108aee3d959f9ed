/*
 * A shared no-argument action whose invocation does nothing.
 */
package app.home

internal object DefaultAction : () -> Unit {
    override fun invoke() {
        
    }
}
