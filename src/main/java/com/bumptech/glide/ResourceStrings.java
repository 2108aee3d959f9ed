package com.bumptech.glide;

import app.home.BaseFragment2;

/**
 * Strings read through a screen controller's attached activity.
 */
public final class ResourceStrings {
    private ResourceStrings() {
    }

    /**
     * The string resource id, formatted with args when any are given; the controller must be
     * attached.
     */
    public static String getString(BaseFragment2 controller, int id, Object... args) {
        return c_2.q(controller, id, args);
    }
}
