/*
 * Accepts a document only when its file type is exactly "anchor".
 */
package app.configuration.flow

import com.talrerel.osmose.core.model.objects.server.Document

object AnchorDocumentFilter : (Document) -> Boolean {
    override fun invoke(document: Document): Boolean {
        return document.fileType() == "anchor"
    }
}
