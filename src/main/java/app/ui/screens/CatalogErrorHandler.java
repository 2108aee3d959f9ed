/*
 * Reports a Throwable from a reactive stream on the catalog list screen. StateLogger.helper wraps
 * the error, the report message becomes the generic error string, and the fragment's controller,
 * cast to BaseActivity, receives the report.
 */
package app.ui.screens;

import com.talrerel.osmose.android.activities.BaseActivity;
import com.talrerel.osmose.android.activities.fragments.CatalogListFragment;
import com.talrerel.osmose.android.seguin.R;

import app.debug.report.ErrorReport;
import app.debug.report.StateLogger;
import app.ui2.TitledView;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class CatalogErrorHandler implements Consumer {
    public final CatalogListFragment fragment;

    public CatalogErrorHandler(CatalogListFragment catalogListFragment) {
        this.fragment = catalogListFragment;
    }

    @Override
    public void accept(Object obj) {
        Throwable e = (Throwable) obj;
        Intrinsics.checkNotNullParameter(e, "throwable");
        CatalogListFragment fragment = this.fragment;
        TitledView titledView = fragment.controller;
        // A null controller fails here with NullPointerException. A controller that is not a
        // BaseActivity fails at the cast further down.
        Intrinsics.checkNotNull(titledView);
        StateLogger wrapError = StateLogger.helper.wrapError(e);
        String string = fragment.getString(R.string.error_generic);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_generic)");
        ErrorReport report = wrapError.report;
        // Replaces whatever message wrapError set, so only the generic text goes with the report.
        report.message = string;
        ((BaseActivity) titledView).report(report);
    }
}
