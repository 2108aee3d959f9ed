/*
 * Fetches the processing-result message view from the holder again on every call, cast to a
 * nullable TextView.
 */
package app.dialogs

import android.widget.TextView
import com.talrerel.osmose.android.seguin.R

/** View displaying the dialog message. */
internal class ProcessingMessageView(private val dialog: ContentViewHolder) : () -> TextView? {
	override fun invoke() = dialog.findView(
		R.id.dialog_processing_result_message
	) as TextView?
}
