/*
 * Reads the PDF File from the viewer dialog's arguments and throws IllegalStateException when it
 * is absent.
 */
package app.dialogs

import app.ui.ActivityExtras
import java.io.File

internal class PdfFileProvider(
    private val fragment: PdfViewerDialog
) : () -> File {
    override fun invoke() = ActivityExtras.getSerializableCompat<File>(
        fragment.requireArguments(),
        "PdfFileKey"
    ) ?: error("Could not retrieve PdfFileKey serializable value.")
}
