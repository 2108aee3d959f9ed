package com.talrerel.osmose.android.adapters;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The companion of ToolRecapPhotoAdapter, made once when that class loads; its shared state (the
 * Glide options of each photo style) lives in ToolRecapPhotoAdapter's static fields.
 */
public final class ToolRecapPhotoAdapterCompanion {
    public ToolRecapPhotoAdapterCompanion(DefaultConstructorMarker marker) {
    }
}
