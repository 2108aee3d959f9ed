/*
 * One click listener class shared by several SearchFormView buttons. The index given at
 * construction picks the action: the apply callback, a simple-mode toggle with a grid fade, or the
 * dismiss callback.
 */
package app.search;

import android.view.View;

import app.ui.AnimationType;
import app.ui.AnimatorFactory;
import app.ui.ViewAnimator;
import kotlin.jvm.functions.Function0;

public final class ClickHandler implements View.OnClickListener {
    public final int index;
    public final SearchFormView owner;

    public ClickHandler(SearchFormView owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // 0 and 1: apply callback, 2: toggles the simple mode, otherwise: dismiss callback
        switch (index) {
            case 0: invokeCallback(owner.onApply); break;
            case 1: invokeCallback(owner.onApply); break;
            // Flips the mode and drops every pending callback and message on the owner's main
            // handler before the transition starts.
            case 2:
                owner.simpleMode = !owner.simpleMode;
                owner.mainHandler.removeCallbacksAndMessages(null);
                // Freezes the grid's layout height at its current pixel height before updateHeader
                // runs, so the grid keeps its size while it fades out.
                owner.getGrid().getLayoutParams().height = owner.getGrid().getHeight();
                owner.updateHeader(true);
                final ViewAnimator hideAnim = AnimatorFactory
                        .animate(owner.getGrid(), AnimationType.ALPHA_OUT);
                hideAnim.reversed = true;
                // When the fade-out ends, ExpandSearchPanel runs for the same owner.
                hideAnim.onEnd = new ExpandSearchPanel(owner);
                hideAnim.start();
                break;
            default: {
                // Unlike cases 0 and 1, which skip a null callback, a missing onDismiss throws
                // NullPointerException here.
                if (owner.onDismiss == null) throw null;
                owner.onDismiss.invoke();
                break;
            }
        }
    }

    /**
     * Does nothing when the callback is null.
     */
    private static void invokeCallback(Function0 callback) {
        if (callback != null) callback.invoke();
    }
}
