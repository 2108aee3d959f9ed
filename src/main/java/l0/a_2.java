package l0;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * A source button of the picker's dialog: kind 0 is the camera, any other kind the gallery. The
 * choice goes to the listener, then the dialog closes.
 */
public final class a_2 implements View.OnClickListener {
    public final int kind;
    public final i0.a_2 listener;
    public final AlertDialog dialog;

    public a_2(int kind, i0.a_2 listener, AlertDialog dialog) {
        this.kind = kind;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        listener.onResult(kind == 0 ? j0.a_2.CAMERA : j0.a_2.GALLERY);
        dialog.dismiss();
    }
}
