/*
 * A singleton () -> Unit whose invocation does nothing.
 */
package app.ui

object NoOpAction : () -> Unit {
  override fun invoke() {}
}
