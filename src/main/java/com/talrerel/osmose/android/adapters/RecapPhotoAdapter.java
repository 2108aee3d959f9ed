package com.talrerel.osmose.android.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talrerel.osmose.android.seguin.R;

import imaging.GlideDefaults;
import imaging.GlideUtils;
import app.list.BaseItemAdapter;
import y5.PhotoStyle;

public final class RecapPhotoAdapter extends BaseItemAdapter {

    /**
     * This field is static but set in the constructor. It is null until the first adapter is
     * built, and each new adapter overwrites it for all adapters, using its own fragment's
     * resources.
     */
    public static b0.g GLIDE_SHADE_OPTION;

    public static final b0.g GLIDE_ACCESSORY_OPTION = GlideUtils.glideOptions(PhotoStyle.FIT_CENTER)
            .m(l.b_2.PREFER_RGB_565)
            .y(GlideDefaults.DEFAULT)
            .r()
            .j();

    public final int width;

    public RecapPhotoAdapter(
            @NonNull final Fragment context, int width) {
        super(context);
        this.width = width;
        // The options are rebuilt on each construction, so the circle crop is added only when the
        // resource flag is true for this context.
        b0.g shadeOptions = GlideUtils.glideOptions(PhotoStyle.FIT_CENTER)
                .m(l.b_2.PREFER_RGB_565)
                .y(GlideDefaults.DEFAULT)
                .r()
                .j();
        if ((context.getResources()).getBoolean(R.bool.display_circular_shade_photos)) {
            // circle crop
            shadeOptions = shadeOptions.D(u.q_2.b, new u.k_2());
        }
        GLIDE_SHADE_OPTION = shadeOptions;
    }

    public static b0.g getGlideAccessoryOption() {
        return GLIDE_ACCESSORY_OPTION;
    }

    public static b0.g getGlideShadeOption() {
        return GLIDE_SHADE_OPTION;
    }

}
