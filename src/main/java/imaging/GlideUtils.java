package imaging;

import com.bumptech.glide.request.RequestOptions;

import y5.PhotoStyle;

/**
 * Glide options of the photo lists.
 */
public final class GlideUtils {
    private GlideUtils() {
    }

    /**
     * New options that show a photo in style (see app.ui.glideOptions), to which the list adds
     * its own.
     */
    public static RequestOptions glideOptions(PhotoStyle style) {
        return app.ui.GlideOptionsKt.glideOptions(style);
    }
}
