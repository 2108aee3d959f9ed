package documents;

import com.talrerel.osmose.core.model.objects.server.Document;

/**
 * What the image loader is given for a document.
 */
public final class DocumentModels {
    private DocumentModels() {
    }

    /**
     * The document's downloaded file when it is there, otherwise its url (see getDocumentUrl).
     */
    public static String glideModel(Document document) {
        return DocumentUrlsKt.getDocumentUrl(document);
    }
}
