package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.bootstrap2.GameApp;
import app.home.BaseFragment2;
import showcase.BaseChooserHolder;

/**
 * The app's string-resource helpers, one per kind of owner the string is read through, and a few
 * process-wide settings.
 */
public final class c_2 {
    /**
     * The running 3D application, kept once the 3D view is created.
     */
    public static GameApp a_3;

    /**
     * While set, the configurator gathers load timings and hands them to {@link #c}.
     */
    public static boolean b;

    /**
     * Receives each timing line built while {@link #b} is set; may be null.
     */
    public static kotlin.jvm.functions.Function1 c;

    /**
     * Prefix put before every asset path that PrefixedAssetManager requests.
     */
    public static String d = "";

    private c_2() {
    }

    /**
     * The string resource id read from context, formatted with args when any are given.
     */
    public static String o(Context context, int id, Object... args) {
        return args.length == 0 ? context.getString(id) : context.getString(id, args);
    }

    /**
     * The string resource id read through the fragment's context.
     */
    public static String p(Fragment fragment, int id, Object... args) {
        return o(fragment.requireContext(), id, args);
    }

    /**
     * The string resource id read through the controller's attached activity; the controller must
     * be attached.
     */
    public static String q(BaseFragment2 controller, int id, Object... args) {
        return o(controller.getBaseActivity(), id, args);
    }

    /**
     * The string resource id read through the holder's context.
     */
    public static String r(BaseChooserHolder holder, int id, Object... args) {
        return o(holder.getContext(), id, args);
    }

    /**
     * Logs one line of the 3D engine's diagnostics.
     */
    public static void v(String message) {
        Log.w("Osmose", message);
    }

    /**
     * format filled with args, in the default locale.
     */
    public static String D(String format, Object... args) {
        return String.format(format, args);
    }
}
