/*
 * Finds the processing waiting message TextView in the holder's container view each call.
 */
package app.dialogs

import android.widget.TextView
import com.talrerel.osmose.android.seguin.R

class WaitingMessageLookup(val holder: ContentViewHolder) : () -> TextView {
    override fun invoke() = holder.containerView.findViewById<TextView>(R.id.dialog_processing_waiting_message)
}
