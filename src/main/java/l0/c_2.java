package l0;

import android.content.DialogInterface;

/**
 * The picker dialog's closing. The contact form's picks set no dismiss listener, and the source
 * choice has already gone to the listener (or the cancel), so closing has nothing left to do.
 */
public final class c_2 implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Nothing to release: the dialog keeps no state of the pick.
    }
}
