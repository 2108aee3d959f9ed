package jd;

import android.content.DialogInterface;

/**
 * A dialog button of the app, chosen by its kind, on the object it was given.
 * Kind 2 (image picker): the cancel button; the picker's listener gets no source.
 */
public final class b_2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 2:
                ((i0.a_2) target).onResult(null);
                return;
            default:
                throw new IllegalStateException("Unknown dialog button kind " + kind);
        }
    }
}
