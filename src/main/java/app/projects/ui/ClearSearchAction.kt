/*
 * Clears the bottom bar's search model, passing false to clear.
 */
package app.projects.ui

internal object ClearSearchAction: (ProjectBottomBarHolder) -> Unit {
    override fun invoke(bottomBar: ProjectBottomBarHolder) {
        bottomBar.searchModel.clear(false)
    }
}
