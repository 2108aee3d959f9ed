package ui;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Resource values shared by the list adapters.
 */
public final class ResourceHelper {
    /**
     * Size multiplier of list thumbnails loaded through Glide: three quarters of the view size,
     * as for the other photo lists.
     */
    public static final float glideSetting = 0.75f;

    private ResourceHelper() {
    }

    /**
     * The color resource id in context's theme.
     */
    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
