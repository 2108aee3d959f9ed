package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;

import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.enums.application.Strings;

import java.util.Locale;
import java.util.Map;

/**
 * Label and setting helpers, the shade types table and scene flags shared across the app.
 */
public final class e {
    /**
     * Creates the shade types table with the columns ShadeTypeMapper writes and the type queries
     * read.
     */
    public static final String a_3 = "CREATE TABLE shade_types (_id INTEGER PRIMARY KEY,ref TEXT,n TEXT,hbm_id TEXT )";

    /**
     * While set, visibility is reworked during camera moves as well.
     */
    public static boolean b;

    /**
     * While set, scene nodes and rooms skip their own visibility handling.
     */
    public static boolean c;

    private e() {
    }

    /**
     * text with its first letter in upper case (in the user's locale), the rest unchanged.
     */
    public static String G(String text) {
        if (text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    /**
     * A label: text with its first letter in title case, followed by the app's colon text.
     */
    public static String H(String text) {
        if (text.isEmpty()) {
            return Y0(text);
        }
        int first = text.codePointAt(0);
        int length = Character.charCount(first);
        return Y0(new StringBuilder(text.length())
                .appendCodePoint(Character.toTitleCase(first))
                .append(text, length, text.length())
                .toString());
    }

    /**
     * text followed by the app's colon text (as in "Door, Side :").
     */
    public static String Y0(String text) {
        return text + Model.instance().cachedText(Strings.COLON);
    }

    /**
     * The option chosen by the integer resource valueId: each key of options is an integer
     * resource whose value codes its option; gives defaultValue when no key's value matches.
     */
    public static <T> T c0(Context context, int valueId, Map<Integer, ? extends T> options, T defaultValue) {
        Resources resources = context.getResources();
        int value = resources.getInteger(valueId);
        for (Map.Entry<Integer, ? extends T> option : options.entrySet()) {
            if (resources.getInteger(option.getKey()) == value) {
                return option.getValue();
            }
        }
        return defaultValue;
    }

    /**
     * The size in pixels of the display that activity shows on (x wide, y high).
     */
    @SuppressWarnings("deprecation")
    public static Point h0(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }
}
