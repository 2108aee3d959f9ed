/*
 * Adapts a Runnable to a Kotlin () -> Unit; each invoke runs it once.
 */
package app.configurator

internal class RunnableAction(private val action: Runnable) : () -> Unit {
    override fun invoke() {
        action.run()
    }
}
