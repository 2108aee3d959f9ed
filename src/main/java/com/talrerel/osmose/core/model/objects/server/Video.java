package com.talrerel.osmose.core.model.objects.server;

import com.talrerel.osmose.core.model.application.Model;

import java.io.Serializable;

/**
 * A video of a furniture: its file and a preview photo.
 */
public class Video implements Serializable, Comparable<Video> {

    public static class VideoTempData {
        public Long id;
        public Catalog catalog;
        public String name;
        public String reference;
        public Integer position;
    }

    public final long id;
    public final Catalog catalog;
    public final String name;
    public final String reference;
    public final int position;
    private Document video;
    private Photo photo;

    public Video(VideoTempData data) {
        this.id = data.id != null ? data.id : -1L;
        this.catalog = data.catalog;
        this.name = data.name;
        this.reference = data.reference;
        this.position = data.position != null ? data.position : 0;
    }

    public long id() {
        return id;
    }

    public String name() {
        return name;
    }

    /** Local path of the video file when downloaded, else its url; null without a file. */
    public String videoPathOrUrl() {
        return video != null ? Model.files().filePathOrUrl(video) : null;
    }

    /** Local path of the preview photo when downloaded, else its url; null without a photo. */
    public String photoPathOrUrl() {
        return photo != null ? Model.files().filePathOrUrl(photo.asDocument()) : null;
    }

    public void addDocument(Document document) {
        if ("photo".equals(document.fileType())) {
            Photo candidate = new Photo(document);
            if (photo == null || candidate.compareTo(photo) < 0) {
                photo = candidate;
            }
        } else if (video == null) {
            video = document;
        }
    }

    @Override
    public int compareTo(Video other) {
        return Integer.compare(position, other.position);
    }
}
