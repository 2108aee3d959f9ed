package imaging;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Settings of the photos that lists show.
 */
public final class ViewUtils {
    /**
     * List photos are kept on disk in their resized form, so that a list shows them again without
     * decoding the whole file.
     */
    public static final DiskCacheStrategy DISK_CACHE_STRATEGY = DiskCacheStrategy.RESOURCE;

    private ViewUtils() {
    }

    /** The color of the resource id, for the context's theme. */
    public static int getColor(android.content.Context context, int colorId) {
        return androidx.core.content.ContextCompat.getColor(context, colorId);
    }
}
