package documents

import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.objects.server.Document

/**
 * Where a document's file is read from: its downloaded file when it is there, otherwise its url
 * (see FileApp.filePathOrUrl).
 */
fun getDocumentUrl(document: Document): String? = Model.files().filePathOrUrl(document)
