/*
 * List adapter base for a tool recap that records a recap listener and three photo styles from a
 * furniture's catalog: one for the given category, one for accessories and one for shades. A
 * class-wide map, filled once at class load, holds one locked Glide option set per PhotoStyle, so
 * all instances share the same request options. The static access methods let other classes read
 * these styles, the listener and the map, and set selectedQuantity.
 */
package com.talrerel.osmose.android.adapters;

import com.talrerel.osmose.android.activities.fragments.visualization.ToolRecapItem;
import com.talrerel.osmose.core.model.objects.server.Catalog;
import com.talrerel.osmose.core.model.objects.server.Category;
import com.talrerel.osmose.core.model.objects.server.Furniture;

import app.list.BaseItemAdapter;
import app.ui.ActivityExtras;
import app.ui.ActivityUtils;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.BaseRequestOptions;
import imageoptions.GlideOptions;
import y5.PhotoStyle;
import kotlin.jvm.internal.Intrinsics;
import recap.RecapListener;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ToolRecapPhotoAdapter extends BaseItemAdapter {
    /**
     * Keyed by PhotoStyle in PhotoStyle.values() order and built before any instance exists.
     */
    public static final LinkedHashMap glideOptionsByStyle;
    public final PhotoStyle accessoriesPhotoStyle;
    public final RecapListener recapListener;
    public final PhotoStyle shadesPhotoStyle;
    public Integer selectedQuantity;
    public final PhotoStyle photoStyle;

    /**
     * The ToolRecapItem serves both as the base adapter's context and as the recap listener.
     * furniture must be non-null, since its catalog is read three times.
     */
    public ToolRecapPhotoAdapter(ToolRecapItem context, ToolRecapItem recapListener, Furniture furniture, Category category) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(recapListener, "recapListener");
        this.recapListener = recapListener;
        Catalog catalog = furniture.catalog();
        Intrinsics.checkNotNullExpressionValue(catalog, "furniture.catalog()");
        this.photoStyle = ActivityUtils.photoStyleFor(catalog, category);
        this.accessoriesPhotoStyle = furniture.catalog().accessoriesPhotoStyle();
        this.shadesPhotoStyle = furniture.catalog().shadesPhotoStyle();
    }

    static {
        new ToolRecapPhotoAdapterCompanion(null);
        glideOptionsByStyle = new LinkedHashMap<>();
        for (PhotoStyle style : PhotoStyle.values()) {
            // Each option set decodes as RGB_565, applies the shared photo transformation and
            // errorPlaceholder(), and is then frozen by lock(). Later edits on a shared instance
            // throw, so callers wanting a variant must clone it.
            BaseRequestOptions options = ((GlideOptions) ((GlideOptions) ((GlideOptions) ActivityUtils.glideOptions(style).format(DecodeFormat.PREFER_RGB_565)).transform(ActivityExtras.photoTransformation)).errorPlaceholder()).lock();
            Intrinsics.checkNotNullExpressionValue(options, "glideOptions(photoStyle)\u2026.placeholder_photo_error)");
            glideOptionsByStyle.put(style, options);
        }
    }

    public static final PhotoStyle access$getAccessoriesPhotoStyle$p(ToolRecapPhotoAdapter furnitureAdapter) {
        return furnitureAdapter.accessoriesPhotoStyle;
    }

    public static final PhotoStyle access$getPhotoStyle$p(ToolRecapPhotoAdapter furnitureAdapter) {
        return furnitureAdapter.photoStyle;
    }

    public static final Map access$getGlideOptionsByStyle$cp() {
        return glideOptionsByStyle;
    }

    public static final RecapListener access$getRecapListener$p(ToolRecapPhotoAdapter furnitureAdapter) {
        return furnitureAdapter.recapListener;
    }

    public static final PhotoStyle access$getShadesPhotoStyle$p(ToolRecapPhotoAdapter furnitureAdapter) {
        return furnitureAdapter.shadesPhotoStyle;
    }

    /**
     * The only shown code that writes selectedQuantity.
     */
    public static final void access$setSelectedQuantity$p(ToolRecapPhotoAdapter toolRecapPhotoAdapter, Integer num) {
        toolRecapPhotoAdapter.selectedQuantity = num;
    }
}
