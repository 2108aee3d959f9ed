/*
 * Routes clicks from dialog buttons to one of four actions on a ProcessingDialogFragment. The
 * integer given at construction picks the action, so one listener class can serve several buttons.
 */
package app.dialogs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogActionListener implements View.OnClickListener {
    public final int action;
    public final ProcessingDialogFragment dialog;

    public DialogActionListener(ProcessingDialogFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Codes 0, 1 and 2 pick dismiss, restart and confirm-then-dismiss. Every other value,
        // negatives included, falls to cancel-and-dismiss, so action 7 cancels.
        switch (action) {
            case 0: {
                ProcessingDialogFragment processingDialogFragment = this.dialog;
                // Throws before acting if the stored fragment reference is null; each branch
                // repeats this check.
                Intrinsics.checkNotNullParameter(processingDialogFragment, "this$0");
                processingDialogFragment.dismiss();
                break;
            }
            case 1: {
                ProcessingDialogFragment processingDialogFragment2 = this.dialog;
                Intrinsics.checkNotNullParameter(processingDialogFragment2, "this$0");
                ProcessingDialogFragment.restartProcessing(processingDialogFragment2);
                break;
            }
            case 2: {
                ProcessingDialogFragment processingDialogFragment3 = this.dialog;
                Intrinsics.checkNotNullParameter(processingDialogFragment3, "this$0");
                ProcessingDialogFragment.confirmAndDismiss(processingDialogFragment3);
                break;
            }
            default: {
                ProcessingDialogFragment processingDialogFragment4 = this.dialog;
                Intrinsics.checkNotNullParameter(processingDialogFragment4, "this$0");
                ProcessingDialogFragment.cancelAndDismiss(processingDialogFragment4);
                break;
            }
        }
    }
}
