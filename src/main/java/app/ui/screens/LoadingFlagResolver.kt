/*
 * One-shot flag check: if the loading flag is set, it is cleared and the result is true; otherwise
 * the fallback decides.
 */
package app.ui.screens

internal object LoadingFlagResolver : (SearchSelectionAdapter, () -> Boolean) -> Boolean {
    override fun invoke(holder: SearchSelectionAdapter, defaultValue: () -> Boolean) =
        if (holder.loading) {
            holder.loading = false
            true
        } else {
            defaultValue()
        }
}
