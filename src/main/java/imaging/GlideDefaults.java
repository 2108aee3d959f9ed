package imaging;

import ui.ResourceHelper;

/**
 * Default values of the Glide options of the photo lists.
 */
public final class GlideDefaults {
    /** Size multiplier of list thumbnails: three quarters of the view size (see ResourceHelper). */
    public static final float DEFAULT = ResourceHelper.glideSetting;

    private GlideDefaults() {
    }
}
