/*
 * Rx Action that empties a CartScreen through deleteAll; kind picks the branch, and every kind
 * value ends in the same deleteAll call.
 */
package app.home;

import io.reactivex.rxjava3.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class ControllerRunnable implements Action {
    /**
     * Selects the switch branch: 0 uses case 0, any other value the default; both delete
     * everything.
     */
    public final int kind;
    public final CartScreen controller;

    public ControllerRunnable(CartScreen cartScreen, int i) {
        this.kind = i;
        this.controller = cartScreen;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                CartScreen cartScreen = this.controller;
                Intrinsics.checkNotNullParameter(cartScreen, "this$0");
                cartScreen.deleteAll();
                return;
            default:
                CartScreen cartScreen2 = this.controller;
                Intrinsics.checkNotNullParameter(cartScreen2, "this$0");
                cartScreen2.deleteAll();
                return;
        }
    }
}
