@file:JvmName("LoadModelKt")

package app.download

import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.objects.server.Document

/**
 * What an image loader loads for this document: its stored file when downloaded, else its url.
 */
fun Document.loadModel(): String? = Model.files().filePathOrUrl(this)
