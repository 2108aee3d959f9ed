/*
 * Empties the occultation view of the given tool view controller by removing every child view.
 */
package app.visualization

internal class ClearOccultationView(private val container: ToolViewController) : () -> Unit {

    override fun invoke() {
        container.occultationView.removeAllViews()
    }
}
