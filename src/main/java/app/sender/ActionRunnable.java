/*
 * Adapts one zero-argument Kotlin function to both ActionTask and ActionCallable, so the same
 * action can be handed to either interface. dispatch and call each invoke the stored function once
 * and then return. The kind field only decides whether Intrinsics.checkNotNullParameter runs on
 * the function first.
 */
package app.sender;

import kotlin.jvm.functions.Function0;

import z5.ActionTask;
import actions.ActionCallable;

import kotlin.jvm.internal.Intrinsics;

// The kind selects how each entry point runs the wrapped action.
public final class ActionRunnable implements ActionTask, ActionCallable {
    public final int kind;
    public final Function0 action;

    public ActionRunnable(Function0 function0, int n) {
        this.kind = n;
        this.action = function0;
    }

    @Override
    public final void dispatch() {
        int kind = this.kind;
        Function0 function0 = this.action;
        // Kinds 4 and 5 invoke directly. Any other kind, 0 through 3 included, checks for null
        // first, so a null action throws a NullPointerException naming $tmp0 before invoke is
        // reached.
        switch (kind) {
            case 4: {
                function0.invoke();
                return;
            }
            case 5: {
                function0.invoke();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(function0, "$tmp0");
                function0.invoke();
                return;
            }
        }
    }

    @Override
    public final void call() {
        int kind = this.kind;
        Function0 function0 = this.action;
        // The mapping is reversed from dispatch: only kinds 0 and 1 run the null check, and kinds
        // 2 and above invoke directly.
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(function0, "$tmp0");
                function0.invoke();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(function0, "$tmp0");
                function0.invoke();
                return;
            }
            case 2: {
                function0.invoke();
                return;
            }
            default: {
                function0.invoke();
                return;
            }
        }
    }
}
