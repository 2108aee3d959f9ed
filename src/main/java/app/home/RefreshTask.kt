/*
 * Function object whose invocation deletes the presenter's temporary file.
 */
package app.home

internal class RefreshTask(val presenter: ProjectRecapFragment) : () -> Unit {
    override fun invoke() {
        presenter.deleteTempFile()
    }
}
