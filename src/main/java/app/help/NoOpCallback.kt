/*
 * A shared singleton () -> Unit callback whose invocation has no effect.
 */
package app.help

/** No-op callback. */
internal object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
