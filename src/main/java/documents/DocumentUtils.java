package documents;

import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.objects.server.Document;

/**
 * Where a document's file is read from.
 */
public final class DocumentUtils {
    private DocumentUtils() {
    }

    /**
     * The path an image loader reads the document from: its stored file once it is downloaded and
     * present, otherwise its url; null for a null document or one without url.
     */
    public static String requireStringPath(Document document) {
        return Model.files().filePathOrUrl(document);
    }
}
