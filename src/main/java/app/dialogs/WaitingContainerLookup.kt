/*
 * Finds the processing waiting container in the holder's container view on each call.
 */
package app.dialogs

import android.view.View
import com.talrerel.osmose.android.seguin.R

class WaitingContainerLookup(val holder: ContentViewHolder) : () -> View {
    override fun invoke() = holder.containerView.findViewById<View>(R.id.dialog_processing_waiting_container)
}
