/*
 * Shows a preview of a PDF file in a dialog built by the base class. create packs the title,
 * message, button texts, file and mode into the fragment's arguments, and pdfFile is resolved
 * lazily through PdfFileProvider. Each onStart hands a PdfRendererBinder to the page queue. Each
 * onStop clears the queue, then closes and nulls the renderer and the descriptor. applyContent
 * inflates the viewer layout and binds the queue to it.
 */
package app.dialogs

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.talrerel.osmose.android.seguin.R
import showcase.ItemAdapter
import java.io.File

class PdfDialogFragment : BaseDialog() {
    companion object {
        /**
         * A preview of the PDF file, for the send mode; its buttons print (positive) or cancel.
         */
        @JvmStatic
        fun create(
            mode: java.io.Serializable,
            title: String,
            message: String,
            positive: String,
            negative: String,
            file: File
        ) = PdfDialogFragment().apply {
            // These keys are shared with other dialogs: SenderFormHelper writes the same
            // DialogKey, TitleKey and PositiveTextKey names.
            arguments = android.os.Bundle().apply {
                putString("TitleKey", title)
                putString("MessageKey", message)
                putString("PositiveTextKey", positive)
                putString("NegativeTextKey", negative)
                putSerializable("PdfFileKey", file)
                putSerializable("DialogKey", mode)
            }
        }
    }

    /**
     * onStop closes this field and the one below and resets both to null; each is null-checked
     * there, so stopping before either is set leaves it alone.
     */
    var fileDescriptor: ParcelFileDescriptor? = null
    var renderer: PdfRenderer? = null

    val pdfFile: File by lazy(PdfFileProvider(this))
    private val renderQueue = ItemAdapter<PdfPageViewHolder>()

    override fun onStart() {
        super.onStart()
        renderQueue.update(PdfRendererBinder(this))
    }

    override fun onStop() {
        super.onStop()
        renderQueue.update(AdapterClearer)
        // Setting the field to null after closing keeps a later stop from closing the same object
        // again.
        renderer?.close()
        renderer = null
        fileDescriptor?.close()
        fileDescriptor = null
    }

    override fun applyContent(builder: AlertDialog.Builder) {
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_pdf_viewer, null, false)
        renderQueue.bind(contentView, null, PdfPageViewHolderFactory)
        builder.setView(contentView)
    }
}
