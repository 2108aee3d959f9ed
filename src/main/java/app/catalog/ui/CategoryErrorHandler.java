/*
 * Handles an error from a category load in an Rx chain. It wraps the throwable in a state report
 * and replaces the report's message with the generic error string. It then logs the fragment's
 * category through the state log helper and hands the report to the host activity.
 */
package app.catalog.ui;

import checks.NullChecks;
import com.talrerel.osmose.android.activities.BaseActivity;
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogCategoryChildFragment;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.objects.server.Category;
import app.search.ValueConsumer;
import app.debug.report.CategoryLogs;
import app.debug.report.ErrorReport;
import app.debug.report.StateLogHelper;
import app.debug.report.StateLogger;
import app.ui2.TitledView;

public final class CategoryErrorHandler implements io.reactivex.rxjava3.functions.Consumer<Throwable>
{
    public final CatalogCategoryChildFragment fragment;
    /**
     * Used only to resolve the generic error string resource.
     */
    public final LoadingViewHolder context;

    public CategoryErrorHandler(final CatalogCategoryChildFragment fragment, final LoadingViewHolder context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void accept(final Throwable o) {
        final Throwable t = o;
        NullChecks.checkParameterNotNull(t, "e");
        final CatalogCategoryChildFragment fragment = this.fragment;
        final TitledView host = CatalogCategoryChildFragment.getHost(fragment);
        final StateLogHelper helper = StateLogger.helper;
        final StateLogger wrapError = StateLogHelper.wrapError(t);
        final String message = com.bumptech.glide.c_2.r(this.context, R.string.error_generic, new Object[0]);
        final ErrorReport state = wrapError.state;
        // Overwrites the message that wrapError produced, so the report carries the generic text.
        state.message = message;
        final Category category = CatalogCategoryChildFragment.getCatalogItem(fragment).getCategory();
        // The category is logged before the report reaches the host activity.
        StateLogHelper.runLogged(helper, new CategoryLogs(category));
        ((BaseActivity)host).report(state);
    }
}
