package android.support.v4.media;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The Glide request manager of a list while it is attached to its view.
 */
public final class ImageRequestPool {
    /**
     * The capacity given at construction.
     */
    public final int size;
    private RequestManager requestManager;

    public ImageRequestPool(int size) {
        this.size = size;
    }

    /**
     * Starts serving requests for context.
     */
    public final void attach(Context context) {
        this.requestManager = Glide.with(context);
    }

    /**
     * Stops the requests still going and drops the manager until the next attach.
     */
    public final void detach() {
        if (this.requestManager != null) {
            this.requestManager.pauseRequests();
            this.requestManager = null;
        }
    }
}
