package app.dialogs

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.talrerel.osmose.android.seguin.R
import showcase.ItemAdapter
import java.io.File

class PdfDialogFragment : BaseDialog() {
    var fileDescriptor: ParcelFileDescriptor? = null
    var renderer: PdfRenderer? = null

    val pdfFile: File by lazy(PdfFileProvider(this))
    private val renderQueue = ItemAdapter<PdfPageViewHolder>()

    override fun onStart() {
        super.onStart()
        renderQueue.update(PdfRendererBinder(this))
    }

    /**
     * The queue is emptied before the renderer is closed, and the renderer before the descriptor
     * it was opened on. Nulling both lets the next onStart bind afresh.
     */
    override fun onStop() {
        super.onStop()
        renderQueue.update(AdapterClearer)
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
