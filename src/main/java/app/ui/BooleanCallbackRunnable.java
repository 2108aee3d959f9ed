/*
 * RxJava Action that, when run, passes a fixed boolean chosen by kind to the onDone callback.
 */
package app.ui;

import kotlin.jvm.functions.Function1;
import io.reactivex.rxjava3.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class BooleanCallbackRunnable implements Action {
    // 0 reports true to the callback, any other value reports false.
    public final int kind;
    public final Function1 onDone;

    public BooleanCallbackRunnable(int kind, Function1 onDone) {
        this.kind = kind;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        // Both branches check onDone for null first, so a missing callback throws instead of doing
        // nothing.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(this.onDone, "$onDone");
                this.onDone.invoke(true);
                return;
            default:
                Intrinsics.checkNotNullParameter(this.onDone, "$onDone");
                this.onDone.invoke(false);
                return;
        }
    }
}
