/*
 * Maps ProjectOutputType ordinals to small ints. WEBVIEW_JS_FORM gives 1,
 * WEBVIEW_JS_FORM_WITH_PHOTO gives 2, and any other constant gives 0.
 */
package app.ui.screens;

import app.project.flow.ProjectOutputType;

public abstract class WebFormTypeSwitchMap {
    public static final int[] $SwitchMap$app$forms$FormType;

    static {
        int[] ordinals = new int[ProjectOutputType.values().length];
        // Each lookup sits in its own try block. A constant missing at run time throws
        // NoSuchFieldError, which leaves only its own slot at 0.
        try {
            ordinals[ProjectOutputType.WEBVIEW_JS_FORM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ProjectOutputType.WEBVIEW_JS_FORM_WITH_PHOTO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$forms$FormType = ordinals;
    }
}
