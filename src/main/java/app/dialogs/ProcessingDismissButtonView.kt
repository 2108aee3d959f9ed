/*
 * Fetches the view with the processing-result dismiss id from the holder on every call; a missing
 * view gives null, and any view that is not a TextView throws.
 */
package app.dialogs

import android.widget.TextView
import com.talrerel.osmose.android.seguin.R

/** View used to dismiss the dialog. */
internal class ProcessingDismissButtonView(private val dialog: ContentViewHolder) : () -> TextView? {
	override fun invoke() = dialog.findView(
		R.id.dialog_processing_result_button_dismiss
	) as TextView?
}
