package com.bumptech.glide;

import android.content.Context;

/**
 * Strings read from a context.
 */
public final class ContextStrings {
    private ContextStrings() {
    }

    /**
     * The string resource id, formatted with args when any are given.
     */
    public static String getString(Context context, int id, Object... args) {
        return c_2.o(context, id, args);
    }
}
