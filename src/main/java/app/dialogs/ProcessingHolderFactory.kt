/*
 * Wraps a view in a new ContentViewHolder on each call.
 */
package app.dialogs

import android.view.View

object ProcessingHolderFactory : (View) -> ContentViewHolder {
    override fun invoke(view: View) = ContentViewHolder(view)
}
