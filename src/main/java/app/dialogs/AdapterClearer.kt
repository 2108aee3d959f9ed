/*
 * Detaches a page holder's RecyclerView from its adapter by setting it to null.
 */
package app.dialogs

internal object AdapterClearer : (PdfPageViewHolder) -> Unit {
    override fun invoke(holder: PdfPageViewHolder): Unit = holder.recyclerView.run {
        adapter = null
    }
}
