/*
 * Copies the confirmation and waiting strings from the dialog's arguments into the content views
 * and attaches click listeners that report back to the processing dialog.
 */
package app.dialogs

import android.os.Bundle

/**
 * Fills the confirmation and waiting texts of the processing dialog and wires its buttons.
 */
internal class ConfirmationViewsBinder(
    private val arguments: Bundle, private val processingDialog: ProcessingDialogFragment
) : (ContentViewHolder) -> Unit {
    override fun invoke(holder: ContentViewHolder) = holder.run {
        // A missing key gives null, which leaves the view with no text.
        titleView.value.text = arguments.getString("ConfirmationMessageKey", null)
        messageView.value.text = arguments.getString("ConfirmationNegativeKey", null)
        // Each of the four listeners gets the same dialog and its own index, from 0 to 3.
        messageView.value.setOnClickListener(ProcessingClickListener(processingDialog, 0))
        positiveButton.value.text = arguments.getString("ConfirmationPositiveKey", null)
        positiveButton.value.setOnClickListener(ProcessingClickListener(processingDialog, 1))
        closeButton.value.text = arguments.getString("WaitingMessageKey", null)
        detailLabel.value.setOnClickListener(ProcessingClickListener(processingDialog, 2))
        confirmButton.value.setOnClickListener(ProcessingClickListener(processingDialog, 3))
    }
}
