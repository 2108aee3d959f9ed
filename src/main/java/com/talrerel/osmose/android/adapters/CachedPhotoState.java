package com.talrerel.osmose.android.adapters;

import kotlin.jvm.functions.Function1;

// Thumbnail loader built once and reused on every bind of the recap
public final class CachedPhotoState {
    /**
     * Null means there is no main photo, so the placeholder shows.
     */
    public Function1 photoLoader;
}
