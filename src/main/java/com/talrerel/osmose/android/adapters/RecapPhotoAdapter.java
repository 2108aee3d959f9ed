/*
 * Keeps the row width and two sets of Glide options for recap photos: accessory options built once
 * per class, and shade options rebuilt by each constructor. Both sets fit-center, decode as
 * RGB_565, disallow hardware bitmaps and skip animation. The shade set adds a circle crop when the
 * display_circular_shade_photos boolean resource is true.
 */
package com.talrerel.osmose.android.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import android.content.Context;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;

import com.talrerel.osmose.android.seguin.R;

import imaging.GlideDefaults;
import imaging.GlideUtils;
import app.list.BaseItemAdapter;
import y5.PhotoStyle;

public final class RecapPhotoAdapter extends BaseItemAdapter {

    /**
     * Static and not final, so it is null until the first adapter is constructed. Each new adapter
     * replaces it for all rows, so the resources of the last constructed adapter decide the crop.
     */
    public static RequestOptions GLIDE_SHADE_OPTION;

    public static final RequestOptions GLIDE_ACCESSORY_OPTION = GlideUtils.glideOptions(PhotoStyle.FIT_CENTER)
            .format(DecodeFormat.PREFER_RGB_565)
            .sizeMultiplier(GlideDefaults.DEFAULT)
            .disallowHardwareConfig()
            .dontAnimate();

    /**
     * Read by RecapItemAdapter as the width of each banner container.
     */
    public final int width;

    public RecapPhotoAdapter(
            @NonNull final Fragment context, int width) {
        super(context);
        this.width = width;
        RequestOptions shadeOptions = GlideUtils.glideOptions(PhotoStyle.FIT_CENTER)
                .format(DecodeFormat.PREFER_RGB_565)
                .sizeMultiplier(GlideDefaults.DEFAULT)
                .disallowHardwareConfig()
                .dontAnimate();
        if ((context.getResources()).getBoolean(R.bool.display_circular_shade_photos)) {
            // circle crop
            shadeOptions = shadeOptions.circleCrop();
        }
        GLIDE_SHADE_OPTION = shadeOptions;
    }

    /** The image loader of the list's rows (see getRequestManager). */
    public final RequestManager glide(Context context) {
        return getRequestManager(context);
    }

    public static RequestOptions getGlideAccessoryOption() {
        return GLIDE_ACCESSORY_OPTION;
    }

    public static RequestOptions getGlideShadeOption() {
        return GLIDE_SHADE_OPTION;
    }

}
