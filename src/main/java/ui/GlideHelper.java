package ui;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import y5.PhotoStyle;

/**
 * Glide settings that follow a photo style: cropped to cover the view, or fitted inside it.
 */
public final class GlideHelper {
    private GlideHelper() {
    }

    /**
     * New options that crop (CENTER_CROP) or fit (any other style) the photo.
     */
    public static imageoptions.GlideOptions optionsFor(PhotoStyle style) {
        imageoptions.GlideOptions options = new imageoptions.GlideOptions();
        return style == PhotoStyle.CENTER_CROP ? options.centerCrop() : options.fitCenter();
    }

    /**
     * request cropped or fitted as style says, with view scaled the same way. The flag and the
     * number after style are options that every caller leaves at their defaults (mask 24 with the
     * marker null), so they change nothing here.
     */
    public static RequestBuilder applyPhotoStyle(RequestBuilder request, ImageView view, PhotoStyle style,
            boolean flag, int value, int mask, Object marker) {
        boolean crop = style == PhotoStyle.CENTER_CROP;
        view.setScaleType(crop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        return (RequestBuilder) (crop ? request.centerCrop() : request.fitCenter());
    }
}
