package app.video;

import java.io.Serializable;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

public final class VideoSource implements Serializable {
    public final LazyValue mediaItem;
    public final LazyValue uri;
    public final String videoUrl;

    /**
     * Holds one video URL, which must not be null.
     */
    public VideoSource(String videoUrl) {
        Intrinsics.checkNotNullParameter(videoUrl, "videoUrl");
        this.videoUrl = videoUrl;
        // videoUrl is assigned first so the initializers built here can read it.
        this.mediaItem = kotlin.LazyKt.lazy(new MediaItemInitializer(this));
        this.uri = kotlin.LazyKt.lazy(new UriInitializer(this));
    }

    public static final String getVideoUrl(VideoSource source) {
        return source.videoUrl;
    }
}
