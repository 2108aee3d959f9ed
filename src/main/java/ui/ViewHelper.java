package ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Keyboard and background helpers for views.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    /**
     * Hides the soft keyboard shown for view; does nothing for a null view.
     */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Gives view's background the radius (pixels) on the chosen corners.
     */
    public static void applyRoundedStyle(View view, int radius, boolean topLeft, boolean topRight,
            boolean bottomRight, boolean bottomLeft) {
        AnimationHelper.applyRoundedBackground(view, radius, topLeft, topRight, bottomRight, bottomLeft);
    }
}
