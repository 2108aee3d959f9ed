/*
 * Supplies the shared NoOpAction, so every call returns the same do-nothing callback.
 */
package app.chooser.actions

object NoOpActionProvider : () -> () -> Unit {
  override fun invoke(): () -> Unit = NoOpAction
}
