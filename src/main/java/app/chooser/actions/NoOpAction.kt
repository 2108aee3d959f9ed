/*
 * A single shared function object whose invocation does nothing, for callers that need a callback.
 */
package app.chooser.actions

object NoOpAction : () -> Unit {
  override fun invoke() {}
}
