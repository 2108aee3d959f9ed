/*
 * Wraps an error from the optissime item-count fragment in a state report and hands it to the host
 * activity. Unlike CategoryErrorHandler, it does not override the message or log anything extra.
 */
package app.catalog.ui;

import checks.NullChecks;
import com.talrerel.osmose.android.activities.BaseActivity;
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogParametricItemCountOptissimeFragment;
import app.search.ValueConsumer;
import app.debug.report.StateLogHelper;
import app.debug.report.StateLogger;
import app.ui2.TitledView;

public final class OptissimeErrorHandler implements ValueConsumer
{
    public final CatalogParametricItemCountOptissimeFragment fragment;

    public OptissimeErrorHandler(final CatalogParametricItemCountOptissimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(final Object o) {
        final Throwable t = (Throwable)o;
        NullChecks.checkParameterNotNull(t, "error");
        // The wrapped state is passed as is, keeping the message that wrapError set.
        final TitledView host = CatalogParametricItemCountOptissimeFragment.getHost(this.fragment);
        final StateLogger wrapError = StateLogHelper.wrapError(t);
        ((BaseActivity)host).report(wrapError.state);
    }
}
