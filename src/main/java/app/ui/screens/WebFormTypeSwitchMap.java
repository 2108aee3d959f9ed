package app.ui.screens;

import app.forms.FormType;

public abstract class WebFormTypeSwitchMap {
    public static final int[] $SwitchMap$app$forms$FormType;

    static {
        // Only the two webview form types get cases 1 and 2. Other FormType values stay 0 and fall
        // to default.
        int[] ordinals = new int[FormType.values().length];
        try {
            ordinals[FormType.WEBVIEW_JS_FORM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FormType.WEBVIEW_JS_FORM_WITH_PHOTO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$forms$FormType = ordinals;
    }
}
