package com.google.android.material.color.utilities;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import java.util.EnumMap;
import java.util.Map;

import app.cache.tables.TranslatedItem;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import app.ui.AnimationType;
import app.ui.AnimatorFactory;
import attributes.AttributeDescriptor;
import attributes.AttributeEntry;
import material.MaterialUsage;

/**
 * Small helpers shared by the table mappers, the layout code and the material binding.
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * value in the given TypedValue unit (1 is dip), converted to pixels for context's display.
     */
    public static float e(Context context, int unit, float value) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }

    public static float e(Context context, int unit, int value) {
        return e(context, unit, (float) value);
    }

    /**
     * Starts the row of one mapped item: the item must not be null (name names it in the error),
     * and the row starts empty.
     */
    public static ValuesBuilder i(ValueMap item, String name) {
        if (item == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
        return new ValuesBuilder();
    }

    /**
     * Stores item's key as the row's column, and gives item's long at next, for the caller's next
     * column.
     */
    public static Long k(ValueMap item, String key, ValuesBuilder row, String column, String next) {
        row.putLong(column, item.getLongOrNull(key));
        return item.getLongOrNull(next);
    }

    /**
     * Stores the translated key as the row's column, and gives the translated string at next, for
     * the caller's next column.
     */
    public static String o(TranslatedItem translations, String key, ValuesBuilder row, String column, String next) {
        row.putString(column, translations.getStringOrNull(key));
        return translations.getStringOrNull(next);
    }

    /**
     * Puts item's boolean key, or defaultValue when absent, into booleans under column.
     */
    @SuppressWarnings("unchecked")
    public static void s(ValueMap item, String key, boolean defaultValue, Map booleans, String column) {
        booleans.put(column, Boolean.valueOf(item.getBoolean(key, defaultValue)));
    }

    /**
     * Runs the animation of type on view at once, through factory.
     */
    public static void u(AnimatorFactory factory, View view, AnimationType type) {
        factory.animate(view, type).start();
    }

    /**
     * Runs the animation of type on view at once, through ViewAnimator's factory.
     */
    public static void u(app.ui.ViewAnimator.Factory factory, View view, AnimationType type) {
        factory.animate(view, type).start();
    }

    /**
     * Same, on the view that view gives (made on first use).
     */
    public static void u(AnimatorFactory factory, kotlin.Lazy<? extends View> view, AnimationType type) {
        u(factory, view.getValue(), type);
    }

    /**
     * Records that usage is bound through the attribute at index.
     */
    public static void p(int index, EnumMap<MaterialUsage, AttributeDescriptor> descriptors, MaterialUsage usage) {
        descriptors.put(usage, new AttributeEntry(index));
    }

    /** GLSL that keeps ifDefined when define is defined, else otherwise. */
    public static String c(String define, String ifDefined, String otherwise) {
        return "#ifdef " + define + "\n" + ifDefined + "#else\n" + otherwise + "#endif\n";
    }

    /**
     * Checks that a list item to bind is there: a null item fails here with NullPointerException.
     */
    public static void t(Object item) {
        java.util.Objects.requireNonNull(item, "item");
    }
}
