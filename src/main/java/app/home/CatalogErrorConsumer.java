/*
 * Rx error consumer for a CartScreen: each throwable is wrapped as a silent error by
 * StateLogHelper, and the resulting state is shown on the screen's activity.
 */
package app.home;

import com.talrerel.osmose.android.activities.BaseActivity;

import app.debug.report.StateLogHelper;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class CatalogErrorConsumer implements Consumer {
    public final CartScreen controller;

    public CatalogErrorConsumer(CartScreen cartScreen) {
        this.controller = cartScreen;
    }

    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(th, "throwable");
        BaseActivity baseActivity = this.controller.activity;
        // A null activity throws here instead of the error being dropped.
        Intrinsics.checkNotNull(baseActivity);
        baseActivity.showState(StateLogHelper.wrapSilentError(th).state);
    }
}
