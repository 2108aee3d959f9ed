/*
 * A shared singleton () -> Unit for callers that need no action.
 */
package app.help

/** No-op action. */
internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
