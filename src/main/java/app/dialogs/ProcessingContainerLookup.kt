/*
 * Looks up the processing confirmation container through the host each time it is invoked.
 */
package app.dialogs

import android.view.View
import com.talrerel.osmose.android.seguin.R

class ProcessingContainerLookup(private val host: ContentViewHolder) : () -> View {
    override fun invoke(): View {
        return host.findView(R.id.dialog_processing_confirmation_container)
    }
}
