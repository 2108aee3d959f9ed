/*
 * Wraps a page view in a new PdfPageViewHolder on each call.
 */
package app.dialogs

import android.view.View

internal object PdfPageViewHolderFactory : (View) -> PdfPageViewHolder {
    override fun invoke(view: View) = PdfPageViewHolder(view)
}
