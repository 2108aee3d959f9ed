package app.home;

import app.debug.report.ErrorReport;
import app.debug.report.StateLogger;
import app.debug.report.StateLogHelper;
import io.reactivex.rxjava3.functions.Consumer;
import com.talrerel.osmose.android.activities.BaseActivity;
import com.talrerel.osmose.android.seguin.R;

import java.util.Objects;

/**
 * Forwards any error to the activity.
 */
public final class CartErrorConsumer implements Consumer {
    /** The controller to handle errors for. */
    public final CartScreen controller;

    /**
     * Initializes an instance of this class.
     *
     * @param controller The controller to handle errors for.
     */
    public CartErrorConsumer(final CartScreen controller) {
        this.controller = controller;
    }

    @Override
    public void accept(final Object o) {
        // Items must be Throwables. Anything else fails the cast.
        final Throwable e = (Throwable) o;
        final BaseFragment2 controller = this.controller;
        // The controller must still be attached to an activity.
        final BaseActivity activity = Objects.requireNonNull(controller.activity);
        final StateLogger report = StateLogHelper.wrapError(e);
        final String message = com.bumptech.glide.c_2.q(controller, R.string.error_generic);
        final ErrorReport state = report.state;
        // The wrapped error's own message is replaced by the generic error text before the error
        // is shown.
        state.message = message;
        activity.showError(state);
    }
}
