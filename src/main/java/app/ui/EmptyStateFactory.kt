/*
 * Singleton supplier whose every invocation returns the result of HelpStepBuilder().
 */
package app.ui

internal object EmptyStateFactory : () -> Any {
    override fun invoke() = HelpStepBuilder()
}
