/*
 * Turns an error delivered to an RxJava consumer into a message shown on the container's host
 * activity, which must be a BaseActivity.
 */
package app.chooser;

import io.reactivex.rxjava3.functions.Consumer;
import com.talrerel.osmose.android.activities.BaseActivity;
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container;
import app.debug.report.StateLogHelper;

public final class ErrorConsumer implements Consumer {
    public final Chooser_Container container;

    public ErrorConsumer(final Chooser_Container container) {
        this.container = container;
    }

    /**
     * The object is cast to Throwable and wrapped by StateLogHelper, and only the wrapper's state
     * is shown.
     */
    @Override
    public void accept(final Object throwableObject) {
        ((BaseActivity) Chooser_Container.requireHost(container)).showMessage(StateLogHelper.wrapError((Throwable) throwableObject).state);
    }
}
