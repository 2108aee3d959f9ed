/*
 * Saves a PrintDocumentAdapter's output to a file: once layout ends, onLayoutFinished opens
 * outputFile and has the adapter write every page into it. Each outcome (written, write failed or
 * cancelled, layout failed or cancelled) calls adapter.onFinish and then printCallback, passing
 * the file only after a finished write.
 */
package app.print

import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import java.io.File

/**
 * Once the document is laid out, writes all its pages to outputFile, then hands the printer's
 * callback the file, or null when the layout or the writing failed.
 */
class WriteLayoutCallback(
    private val outputFile: File,
    private val adapter: PrintDocumentAdapter,
    private val printer: DocumentPrinter
) : PrintDocumentAdapter.LayoutResultCallback() {

    override fun onLayoutFinished(info: PrintDocumentInfo?, changed: Boolean) {
        // Creates missing folders, since MODE_CREATE makes the file but not its directory.
        outputFile.parentFile?.mkdirs()
        // MODE_TRUNCATE clears an older, longer file so none of its bytes remain after the new
        // document.
        val descriptor = ParcelFileDescriptor.open(
            outputFile,
            ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_TRUNCATE or ParcelFileDescriptor.MODE_READ_WRITE
        )
        adapter.onWrite(
            arrayOf(PageRange.ALL_PAGES),
            descriptor,
            CancellationSignal(),
            object : PrintDocumentAdapter.WriteResultCallback() {
                override fun onWriteFinished(pages: Array<out PageRange>?) {
                    finish(descriptor, outputFile)
                }

                override fun onWriteFailed(error: CharSequence?) {
                    finish(descriptor, null)
                }

                override fun onWriteCancelled() {
                    finish(descriptor, null)
                }
            }
        )
    }

    /**
     * No descriptor has been opened yet, so there is nothing to close.
     */
    override fun onLayoutFailed(error: CharSequence?) {
        adapter.onFinish()
        printer.printCallback?.invoke(null)
    }

    override fun onLayoutCancelled() {
        adapter.onFinish()
        printer.printCallback?.invoke(null)
    }

    private fun finish(descriptor: ParcelFileDescriptor, result: File?) {
        // The descriptor is closed before the callback, so the file is complete when the callback
        // reads it.
        descriptor.close()
        adapter.onFinish()
        printer.printCallback?.invoke(result)
    }
}
