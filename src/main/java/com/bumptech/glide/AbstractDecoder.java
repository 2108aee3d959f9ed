package com.bumptech.glide;

import android.content.Context;

/**
 * Resource readers shared by the settings screen.
 */
public final class AbstractDecoder {
    private AbstractDecoder() {
    }

    /**
     * The fraction resource id as a float (a value of 50% gives 0.5).
     */
    public static float getFloatResource(Context context, int id) {
        return context.getResources().getFraction(id, 1, 1);
    }
}
