package l0;

import android.content.DialogInterface;

/**
 * A cancelled picker dialog: the listener gets no source.
 */
public final class b_2 implements DialogInterface.OnCancelListener {
    public final i0.a_2 listener;

    public b_2(i0.a_2 listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        listener.onResult(null);
    }
}
