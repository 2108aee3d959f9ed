/*
 * Adapts a no-argument Kotlin function to a Runnable so it can be used wherever a Runnable is
 * required. run calls the function once and discards its return value.
 */
package app.ui.screens;

import com.talrerel.osmose.android.activities.fragments.BaseFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs the wrapped function; the kind only tells the call sites apart.
 */
public final class InvokeRunnable implements Runnable {
    /**
     * Any value is accepted. Every branch, including the default for values outside 0 to 7, does
     * the same non-null check and the same call.
     */
    public final int kind;
    public final Function0 function;

    @Override
    public final void run() {
        int i = this.kind;
        Function0 tmp0 = this.function;
        switch (i) {
            // Kinds 0 to 3 also read BaseFragment.Companion. That read initializes the
            // BaseFragment class if this has not happened yet, and the value is not used
            // otherwise.
            case 0:
                BaseFragment.Companion companion = BaseFragment.Companion;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                // Exceptions thrown by the function propagate out of run to whichever thread runs
                // it.
                tmp0.invoke();
                return;
            case 1:
                BaseFragment.Companion companion2 = BaseFragment.Companion;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke();
                return;
            case 2:
                BaseFragment.Companion companion3 = BaseFragment.Companion;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke();
                return;
            case 3:
                BaseFragment.Companion companion4 = BaseFragment.Companion;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke();
                return;
            case 4:
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke();
                return;
            case 5:
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke();
                return;
            case 6:
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke();
                return;
            case 7:
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke();
                return;
            default:
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke();
                return;
        }
    }

    /**
     * The function is only checked for null when run executes, not when the object is constructed.
     */
    public InvokeRunnable(Function0 function0, int i) {
        this.kind = i;
        this.function = function0;
    }
}
