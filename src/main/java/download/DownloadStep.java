package download;

import com.talrerel.osmose.core.model.enums.api.APIEndpoint;

/**
 * The steps of a catalogue download: the API data (from an endpoint on), the post process of the
 * database, the document files. Each step carries what its progress starts from.
 */
public enum DownloadStep {
    API,
    POST_PROCESS,
    DOCUMENTS;

    /** API: the endpoint the download goes on from. */
    private APIEndpoint nextEndpoint;

    /** DOCUMENTS: the size of the files to download, in bytes. */
    private Long savedDocumentSize;

    /** DOCUMENTS: the size of the files already downloaded, in bytes. */
    private Long alreadyDownloadedDocuments;

    public APIEndpoint getNextEndpoint() {
        return nextEndpoint;
    }

    public void setNextEndpoint(APIEndpoint nextEndpoint) {
        this.nextEndpoint = nextEndpoint;
    }

    public Long getSavedDocumentSize() {
        return savedDocumentSize;
    }

    public void setSavedDocumentSize(Long savedDocumentSize) {
        this.savedDocumentSize = savedDocumentSize;
    }

    public Long getAlreadyDownloadedDocuments() {
        return alreadyDownloadedDocuments;
    }

    public void setAlreadyDownloadedDocuments(Long alreadyDownloadedDocuments) {
        this.alreadyDownloadedDocuments = alreadyDownloadedDocuments;
    }
}
