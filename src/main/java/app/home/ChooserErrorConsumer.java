package app.home;

import app.debug.report.StateLogHelper;
import app.functions.Callback;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

/**
 * Reports errors loading up the chooser to the activity, resets
 * the chooser search flag and notifies the callback.
 */
public final class ChooserErrorConsumer implements Consumer {
    /**
     * Initializes an instance of this class.
     *
     * @param controller The controller to apply changes to.
     * @param callback The callback to notify when the operation is
     *                 complete.
     */
    public ChooserErrorConsumer(final ChooserController controller,
                                final Callback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void accept(final Object o) {
        final Throwable error = (Throwable) o;
        // The wrapped error is shown as is, without the generic message the cart and project
        // consumers put on it.
        Objects.requireNonNull(this.controller.activity)
            .showError(StateLogHelper.wrapError(error).state);
        // Search is switched off after a failed load, and the callback still runs.
        this.controller.getChooserData().flags.showAll = false;
        this.callback.invoke();
    }

    /** The controller to update. */
    public final ChooserController controller;
    /** Callback to notify when complete. */
    public final Callback callback;
}
