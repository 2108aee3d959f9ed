package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.View;
import android.widget.EditText;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.dialogs.TermsOfUseDialogFragment;
import app.display.DisplayConfiguration;

import com.talrerel.osmose.android.seguin.R;

import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.enums.application.Strings;

import showcase.InputFocusClickListener;

import java.util.Locale;
import java.util.Map;

import kotlin.jvm.functions.Function2;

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

    /**
     * A display configuration that, while set, replaces the one of every furniture (points of
     * interest and 3D toolbar); null, the default, keeps each furniture's own.
     */
    public static DisplayConfiguration d;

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
     * Wires an input's edit and validate icons: the edit icon focuses the input and opens the
     * keyboard, the validate icon closes the keyboard and ends the input; while the input has the
     * focus only the validate icon shows, otherwise only the edit icon.
     */
    public static void t0(EditText input, View editIcon, View validateIcon) {
        editIcon.setOnClickListener(new InputFocusClickListener(input, 0));
        validateIcon.setOnClickListener(new InputFocusClickListener(input, 1));
        input.setOnFocusChangeListener((view, hasFocus) -> {
            editIcon.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
            validateIcon.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        });
        editIcon.setVisibility(input.hasFocus() ? View.GONE : View.VISIBLE);
        validateIcon.setVisibility(input.hasFocus() ? View.VISIBLE : View.GONE);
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

    /**
     * The terms-of-use check of a login: when the app has terms of use, shows them (once, under the
     * tag TERMS_OF_USE_DIALOG) with listener as the callback of the choice, and gives true; gives
     * false when there are none. forceEnable shows both analytics and crash-reporting switches on.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static boolean C0(FragmentActivity activity, FragmentManager fragmentManager, Function2 listener, boolean forceEnable) {
        String terms = c_2.o(activity, R.string.cgu_text);
        if (terms == null || terms.trim().isEmpty()) {
            return false;
        }
        TermsOfUseDialogFragment dialog = (TermsOfUseDialogFragment) fragmentManager.findFragmentByTag("TERMS_OF_USE_DIALOG");
        if (dialog == null) {
            dialog = new TermsOfUseDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putBoolean("ForceEnable", forceEnable);
            // The terms are accepted or declined (the negative button, shown while CancelButtonKey is
            // true): the dialog cannot be dismissed otherwise.
            dialog.setCancelable(false);
            arguments.putString("TitleKey", activity.getString(R.string.terms_of_use_title));
            arguments.putString("PositiveTextKey", activity.getString(R.string.terms_of_use_accept));
            arguments.putString("NegativeTextKey", activity.getString(R.string.terms_of_use_decline));
            dialog.setArguments(arguments);
            dialog.show(fragmentManager, "TERMS_OF_USE_DIALOG");
        }
        dialog.callback = listener;
        return true;
    }

    /** The throwable at the root of throwable's causes (throwable itself when it has none). */
    public static Throwable V0(Throwable throwable) {
        Throwable cause = throwable;
        while (cause.getCause() != null && cause.getCause() != cause) {
            cause = cause.getCause();
        }
        return cause;
    }

    /** The vertex shader of the MEDIUM shading-model programs. */
    public static String l0() {
        return legacy.StandardShaderSource.vertexSource;
    }

    /** The MEDIUM fragment shader with the shading model's functions and specular statements. */
    public static String f0(String functions, String specular) {
        return legacy.StandardShaderSource.fragmentSource(quality.QualityLevel.MEDIUM, functions, specular);
    }

    /** The only marker of room, or null when it has none or several. */
    public static poi.ObjectHandle k0(app.room.RoomObj room) {
        app.collections.FlagSet markers = room.collectMarkers();
        return markers.size == 1 ? (poi.ObjectHandle) markers.get(0) : null;
    }

    /**
     * Makes config the display configuration of every furniture while it is set (null gives each
     * furniture its own back), as room is selected.
     */
    public static void M0(DisplayConfiguration config, app.room.RoomObj room) {
        d = config;
    }

    /** Brings the world boxes of every room of root's tree up to date. */
    public static void W0(app.room.RoomObj root) {
        app.collections.FlagSet rooms = new app.collections.FlagSet();
        root.collectRoomsInto(rooms);
        for (Object room : rooms) {
            if (room instanceof app.room.RoomObj) {
                ((app.room.RoomObj) room).updateWorldBox();
            }
        }
    }

    /**
     * The label that a send button shows for an output type: with {@code SEND} the action it runs
     * ("Add to cart", "Print", "Request a quote" ...), with {@code BUTTON} the output's own title.
     */
    public static String d0(Context context, app.project.flow.ProjectOutputType type, app.ui.SendLabelType label) {
        boolean send = label == app.ui.SendLabelType.SEND;
        int id;
        switch (type) {
            case CART:
            case WEBVIEW_JS_CART:
                id = send ? R.string.add_to_cart : R.string.cart;
                break;
            case MAIL:
            case MAIL_WITH_PDF:
                id = send ? R.string.send : R.string.email;
                break;
            case PRINT:
                id = R.string.print;
                break;
            case FURNITURE_LINK:
                id = send ? R.string.share : R.string.output_title_link;
                break;
            case WEBVIEW_JS_FORM:
            case WEBVIEW_JS_FORM_WITH_PHOTO:
            case WEBVIEW_URL_PARAMETERS_FORM:
                id = send ? R.string.output_send_form : R.string.contact_form;
                break;
            default:
                // The quotes and their order forms (quote form, easy order, Ecolix, Expowin, WIN, SPI).
                id = send ? R.string.output_send_quote : R.string.output_title_quote;
                break;
        }
        return context.getString(id);
    }

    /**
     * A text input of a form grid: a TextInputLayout holding an EditText with hint, taken back
     * from recycledViews when one of that kind is there (it is then removed from the set), else
     * made anew. The view is tagged with text_inputs_tag_key (its FieldInputType), so that a grid
     * can give it back to recycledViews once cleared. focusListeners go on the input; a reused
     * input keeps no text. The holder's parent is the view to add to the grid.
     */
    public static app.dialogs.TextInputHolder Z(android.view.ViewGroup grid, String hint, java.util.HashSet recycledViews, View.OnFocusChangeListener... focusListeners) {
        return a0(grid, hint, false, showcase.FieldInputType.TEXT, recycledViews, focusListeners);
    }

    /**
     * Same as Z, for an input of inputType; a NUMBER input is a DecimalEditText. With singleLine,
     * the input keeps to one line.
     */
    public static app.dialogs.TextInputHolder a0(android.view.ViewGroup grid, String hint, boolean singleLine, showcase.FieldInputType inputType, java.util.HashSet recycledViews, View.OnFocusChangeListener... focusListeners) {
        com.google.android.material.textfield.TextInputLayout layout = null;
        for (Object candidate : recycledViews) {
            View view = (View) candidate;
            if (view.getTag(R.id.text_inputs_tag_key) == inputType && view.getParent() == null) {
                layout = (com.google.android.material.textfield.TextInputLayout) view;
                break;
            }
        }
        EditText input;
        if (layout != null) {
            recycledViews.remove(layout);
            input = layout.getEditText();
            input.setOnFocusChangeListener(null);
            input.setText(null);
            // A layout whose hint was turned off ignores setHint and leaves its old one on the input.
            input.setHint(null);
            layout.setHintEnabled(true);
        } else {
            Context context = grid.getContext();
            layout = new com.google.android.material.textfield.TextInputLayout(context);
            input = inputType == showcase.FieldInputType.NUMBER
                    ? new com.talrerel.osmose.android.util.views.DecimalEditText(context)
                    : new com.google.android.material.textfield.TextInputEditText(context);
            layout.addView(input, new android.widget.LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setTag(R.id.text_inputs_tag_key, inputType);
        }
        input.setInputType(inputType.inputType);
        input.setSingleLine(singleLine);
        layout.setHint(hint);
        // Several listeners share the input's single slot: each is told of every change.
        if (focusListeners.length == 1) {
            input.setOnFocusChangeListener(focusListeners[0]);
        } else if (focusListeners.length > 1) {
            final View.OnFocusChangeListener[] listeners = focusListeners.clone();
            input.setOnFocusChangeListener((view, hasFocus) -> {
                for (View.OnFocusChangeListener listener : listeners) {
                    listener.onFocusChange(view, hasFocus);
                }
            });
        }
        app.dialogs.TextInputHolder holder = new app.dialogs.TextInputHolder();
        holder.inputLayout = layout;
        holder.input = input;
        holder.parent = layout;
        return holder;
    }
}
