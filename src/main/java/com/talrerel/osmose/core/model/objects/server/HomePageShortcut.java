package com.talrerel.osmose.core.model.objects.server;

import y5.PhotoStyle;

import java.io.Serializable;

/**
 * A shortcut of a home page: a title, a subtitle, a photo and the target it opens (a category, a
 * furniture, the AR or white page modes...).
 */
public class HomePageShortcut implements Serializable {
    /** What a shortcut opens. */
    public enum ShortcutType {
        AR,
        CATEGORY,
        EXTERNAL_CATEGORY,
        FURNITURE,
        NEXT_PAGE,
        QR_CODES,
        WHITEPAGE
    }

    private final long id;
    private final long homePageId;
    private final String title;
    private final String subtitle;
    private final PhotoStyle photoStyle;
    private final ShortcutType type;
    private final long targetId;
    private final String targetReference;
    private Photo photo;

    public HomePageShortcut(long id, long homePageId, String title, String subtitle, PhotoStyle photoStyle,
                            ShortcutType type, long targetId, String targetReference) {
        this.id = id;
        this.homePageId = homePageId;
        this.title = title;
        this.subtitle = subtitle;
        this.photoStyle = photoStyle;
        this.type = type;
        this.targetId = targetId;
        this.targetReference = targetReference;
    }

    public long id() {
        return id;
    }

    public long homePageId() {
        return homePageId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public PhotoStyle getPhotoStyle() {
        return photoStyle;
    }

    public ShortcutType type() {
        return type;
    }

    /** Id of the category or furniture opened. */
    public long targetId() {
        return targetId;
    }

    /** Reference of the category opened, for targets outside the catalogs. */
    public String targetReference() {
        return targetReference;
    }

    public Photo photo() {
        return photo;
    }

    public void addDocument(Document document) {
        if ("photo".equals(document.fileType())) {
            Photo candidate = new Photo(document);
            if (photo == null || candidate.compareTo(photo) < 0) {
                photo = candidate;
            }
        }
    }
}
