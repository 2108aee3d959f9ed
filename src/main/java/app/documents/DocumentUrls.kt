package app.documents

import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.objects.server.Document

/**
 * Where to load this document from: its downloaded file when it is in the cache, its server URL
 * otherwise.
 */
fun Document.urlOf(): String? = Model.files().filePathOrUrl(this)

/**
 * Where to load this photo document from (see [urlOf]).
 */
fun Document.imageUrl(): String? = urlOf()
