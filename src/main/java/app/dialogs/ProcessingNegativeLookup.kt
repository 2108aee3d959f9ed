/*
 * Finds the processing negative button view on each call; the cast throws if that view is not a
 * TextView.
 */
package app.dialogs

import android.widget.TextView
import com.talrerel.osmose.android.seguin.R

class ProcessingNegativeLookup(private val host: ContentViewHolder) : () -> TextView {
    override fun invoke(): TextView {
        return host.findView(R.id.dialog_processing_confirm_negative) as TextView
    }
}
