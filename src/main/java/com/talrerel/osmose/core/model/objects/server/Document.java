package com.talrerel.osmose.core.model.objects.server;

import java.io.Serializable;

/**
 * A file attached to a server object (photo, 3D model, anchor, font, video...), as stored in the
 * documents table. The file belongs to the object named by its fileable type and id.
 */
public class Document implements Serializable {
    private final long id;
    private final Long internalId;
    private final String internalType;
    private final String url;
    private final Long size;
    private final Integer position;
    private final String fileType;
    private final long fileableId;
    private final String fileableType;
    private final String directory;
    private boolean downloaded;
    private boolean ignored;
    private final long lastModification;

    public Document(long id, Long internalId, String internalType, String url, Long size, Integer position,
                    String fileType, long fileableId, String fileableType, String directory, boolean downloaded,
                    boolean ignored, long lastModification) {
        this.id = id;
        this.internalId = internalId;
        this.internalType = internalType;
        this.url = url;
        this.size = size;
        this.position = position;
        this.fileType = fileType;
        this.fileableId = fileableId;
        this.fileableType = fileableType;
        this.directory = directory;
        this.downloaded = downloaded;
        this.ignored = ignored;
        this.lastModification = lastModification;
    }

    /**
     * Whether the compressed (Draco or i3db) version of a file is fetched instead of the plain
     * one: only 3D model files have one, and only when the version enables it.
     */
    public static boolean useCompressedFile(Boolean enableI3dbVersion, String fileType, String fileableType) {
        return Boolean.TRUE.equals(enableI3dbVersion) && "model".equals(fileType) && !"markerset".equals(fileableType);
    }

    /** Local id of the row. */
    public long id() {
        return id;
    }

    /** Id of the document on the server. */
    public Long serverId() {
        return internalId;
    }

    public String internalType() {
        return internalType;
    }

    public String url() {
        return url;
    }

    public Long size() {
        return size;
    }

    public Integer position() {
        return position;
    }

    public String fileType() {
        return fileType;
    }

    public long fileableId() {
        return fileableId;
    }

    public String fileableType() {
        return fileableType;
    }

    /** Folder, relative to the documents folder, that holds the downloaded file. */
    public String directory() {
        return directory;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public boolean isIgnored() {
        return ignored;
    }

    public void setIgnored(boolean ignored) {
        this.ignored = ignored;
    }

    public long lastModification() {
        return lastModification;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Document)) return false;
        return id == ((Document) o).id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        return "Document(" + id + ", " + fileType + ", " + fileableType + " " + fileableId + ", " + url + ")";
    }
}
