/*
 * Empties the owner's container only while its tutorial content is EMPTY.
 */
package app.visualization

class ClearEmptyContainer(private val owner: VisualizationTutoViewHolder) : () -> Unit {

    override fun invoke() {
        if (owner.currentContent == VisualizationTutoState.EMPTY) {
            owner.container.removeAllViews()
        }
    }
}
