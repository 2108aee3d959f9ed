package com.google.android.material.datepicker;

import android.view.View;

import app.ui.KeyboardUtils;

/**
 * A focus listener of the app, chosen by its kind, on the object it was given.
 * Kind 2 (SearchFormView, advanced mode): when a text input of the form loses focus and no other
 * input takes it, the keyboard hides.
 */
public final class c_2 implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public c_2(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 2: {
                View focused = view.getRootView().findFocus();
                if (!hasFocus && !(focused instanceof android.widget.EditText)) {
                    KeyboardUtils.hideKeyboard(view);
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown focus listener kind " + kind);
        }
    }
}
