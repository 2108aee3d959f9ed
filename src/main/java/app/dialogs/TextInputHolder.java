/*
 * Holds the three views of a text-input dialog: a TextInputLayout, its EditText and a progress
 * view stored as parent. The view constructor fills all three from a root view and records mode 0.
 * The no-argument constructor records mode 1 and leaves every field null until a caller assigns
 * it. getInput and getParent throw Kotlin's UninitializedPropertyAccessException while their field
 * is null; getInputLayout does so only in mode 1.
 */
package app.dialogs;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.talrerel.osmose.android.seguin.R;

import kotlin.jvm.internal.Intrinsics;

public final class TextInputHolder {
    public final int mode;

    public TextInputLayout inputLayout;

    public EditText input;

    public View parent;

    public TextInputHolder() {
        this.mode = 1;
    }

    public TextInputHolder(View rootView) {
        this.mode = 0;
        // Each lookup is checked at once, so a layout missing any of the three ids fails in the
        // constructor instead of at first use.
        View textInputLayout = rootView.findViewById(R.id.dialog_input_text_inputlayout);
        Intrinsics.checkNotNullExpressionValue(textInputLayout, "rootView.findViewById(R.…g_input_text_inputlayout)");
        this.inputLayout = (TextInputLayout) textInputLayout;
        View editText = rootView.findViewById(R.id.dialog_input_text_edittext);
        Intrinsics.checkNotNullExpressionValue(editText, "rootView.findViewById(R.…alog_input_text_edittext)");
        this.input = (EditText) editText;
        View progressBar = rootView.findViewById(R.id.dialog_input_text_progress);
        Intrinsics.checkNotNullExpressionValue(progressBar, "rootView.findViewById(R.…alog_input_text_progress)");
        this.parent = progressBar;
    }

    public final TextInputLayout getInputLayout() {
        // Mode 0 returns the field unchecked because the view constructor already checked it. Only
        // mode 1 guards against an unset field, so new TextInputHolder().getInputLayout() throws
        // before any assignment.
        switch (mode) {
            case 0: {
                return this.inputLayout;
            }
            default: {
                TextInputLayout textInputLayout = this.inputLayout;
                if (textInputLayout != null) return textInputLayout;
                Intrinsics.throwUninitializedPropertyAccessException("inputLayout");
                // throw null is never reached, because the call above always throws; it only tells
                // the compiler that the method ends here.
                throw null;
            }
        }
    }

    public final EditText getInput() {
        EditText editText = this.input;
        if (editText != null) return editText;
        Intrinsics.throwUninitializedPropertyAccessException("input");
        throw null;
    }

    public final View getParent() {
        View view = this.parent;
        if (view != null) return view;
        Intrinsics.throwUninitializedPropertyAccessException("parent");
        throw null;
    }
}
