/*
 * Serializable video URL with two values derived from it lazily, a Boolean and an android Uri.
 */
package app.video;

import java.io.Serializable;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

public final class VideoSource implements Serializable {
    public final Lazy<Boolean> mediaItem;
    public final transient Lazy<android.net.Uri> uri;
    public final String videoUrl;

    public VideoSource(String videoUrl) {
        Intrinsics.checkNotNullParameter(videoUrl, "videoUrl");
        this.videoUrl = videoUrl;
        this.mediaItem = kotlin.LazyKt.lazy(new IsLocalFile(this));
        this.uri = kotlin.LazyKt.lazy(new ParseUri(this));
    }

    private Object readResolve() {
        // Deserialization returns a new instance built from videoUrl, so the transient uri,
        // otherwise null after reading, gets a fresh lazy.
        return new VideoSource(videoUrl);
    }

    public static final String getVideoUrl(VideoSource source) {
        return source.videoUrl;
    }
}
