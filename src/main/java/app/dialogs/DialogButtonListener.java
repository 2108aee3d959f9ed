package app.dialogs;

import android.content.DialogInterface;
import android.view.View;

/**
 * Forwards a button click to the dialog's callback and then dismisses the dialog.
 * Index 0 is the positive button (only handled when the dialog allows dismissing),
 * index 1 the neutral button, any other index the negative button.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final int buttonIndex;
    public final BaseDialog owner;
    public final DialogInterface dialog;

    public DialogButtonListener(
        BaseDialog owner,
        DialogInterface dialog,
        int buttonIndex
    ) {
        this.buttonIndex = buttonIndex;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (buttonIndex) {
            case 0: {
                // When the owner refuses dismissal, a positive click does nothing at all: no
                // callback runs and the dialog stays open.
                if (owner.canDismiss()) {
                    // The callback runs before dismiss, so it still sees the dialog open; a null
                    // callback only skips the notification.
                    if (owner.callback != null)
                        owner.callback.invoke(dialog, DialogInterface.BUTTON_POSITIVE);
                    owner.dismiss();
                }
                break;
            }
            case 1: {
                if (owner.callback != null)
                    owner.callback.invoke(dialog, DialogInterface.BUTTON_NEUTRAL);
                owner.dismiss();
                break;
            }
            // Every index other than 0 and 1 reports the negative button.
            default: {
                if (owner.callback != null)
                    owner.callback.invoke(dialog, DialogInterface.BUTTON_NEGATIVE);
                owner.dismiss();
                break;
            }
        }
    }
}
