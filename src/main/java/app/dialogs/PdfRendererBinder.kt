/*
 * Opens the dialog's PDF read-only, stores the descriptor and renderer on the dialog, and gives
 * the page list an adapter built on that renderer.
 */
package app.dialogs

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.talrerel.osmose.android.adapters.PdfPageAdapter

/**
 * Opens the dialog's PDF file and shows its pages.
 */
internal class PdfRendererBinder(
    private val dialog: PdfViewerDialog
) : (PdfPageViewHolder) -> Unit {
    override fun invoke(holder: PdfPageViewHolder) = holder.run {
        dialog.fileDescriptor = ParcelFileDescriptor.open(dialog.pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
        val fileDescriptor = dialog.fileDescriptor
        if (fileDescriptor != null) {
            dialog.renderer = PdfRenderer(fileDescriptor)
        }
        // With a null renderer the list gets no adapter.
        recyclerView.adapter = dialog.renderer?.let { PdfPageAdapter(it) }
    }
}
