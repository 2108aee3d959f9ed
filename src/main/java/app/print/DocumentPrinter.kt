/*
 * Renders an HTML string in an off-screen WebView and, once loading finishes, either lays the page
 * out for writing to a file or hands it to the system print service. printHtml stores the callback
 * and starts the load, and the page-finished event then builds the print attributes and picks the
 * output path, so nothing prints when printHtml returns.
 */
package app.print

import android.app.Activity
import android.content.Context
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.talrerel.osmose.android.seguin.R
import java.io.File

/**
 * Setup a chunk of HTML, and print after rendering.
 * */
class DocumentPrinter(
    private val activity: Activity,
    private val landscape: Boolean = false,
    private val outputFile: File? = null
) : WebViewClient() {
    /**
     * Created in init with this instance as its client, so its load events reach onPageFinished.
     */
    private val webView: WebView
    /**
     * Null after construction; each printHtml call replaces the earlier callback.
     */
    internal var printCallback: ((Any?) -> Unit)?

    init {
        webView = WebView(activity)
        webView.webViewClient = this
        printCallback = null
    }

    fun printHtml(toPrint: String, callback: ((Any?) -> Unit)? = null) {
        printCallback = callback
        // No base URL is given; the HTML is read as UTF-8.
        webView.loadDataWithBaseURL(null, toPrint, "text/HTML", "UTF-8", null)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Returning false lets the WebView load links itself.
        return false
    }

    override fun onPageFinished(view: WebView, url: String) {
        val jobName: String = activity.getString(R.string.app_name) + " Document"
        // Both paths use A4, turned to landscape or portrait by the constructor flag, at 600 by
        // 600 dpi with zero minimum margins.
        val printAttr = PrintAttributes.Builder()
            .setMediaSize(
                if (landscape) {
                    PrintAttributes.MediaSize.ISO_A4.asLandscape()
                } else {
                    PrintAttributes.MediaSize.ISO_A4
                        .asPortrait()
                }
            )
            .setResolution(
                PrintAttributes.Resolution(
                    "acmeprint",
                    "acmeprint",
                    600,
                    600
                )
            )
            .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
            .build()

        // With an output file the document is written there, otherwise the system print dialog is used
        outputFile?.let {
            // onLayout gets null old attributes, cancellation signal and extras; the let yields
            // Unit, so the elvis branch runs only when outputFile is null, and a failed
            // PrintManager cast then prints nothing.
            val adapter = view.createPrintDocumentAdapter(jobName)
            adapter.onLayout(
                null,
                printAttr,
                null,
                WriteLayoutCallback(
                    outputFile,
                    adapter,
                    this
                ),
                null
            )
        } ?: (activity.getSystemService(
                Context.PRINT_SERVICE
            ) as? PrintManager)?.print(
            jobName,
            webView.createPrintDocumentAdapter(jobName),
            printAttr
        )
    }
}
