package app.home;

import app.debug.report.StateLogHelper;
import app.debug.report.StateLogger;

import com.talrerel.osmose.android.activities.BaseActivity;

/**
 * Shows a thrown error's message on the controller's activity. The activity must be set whenever
 * an error arrives.
 */
public final class ErrorDisplayHandler implements xe.f_2 {
    public final ChooserController controller;

    @Override
    public void accept(Object object) {
        Throwable throwable = (Throwable) object;
        zf.g.l(throwable, "throwable");
        BaseActivity baseActivity = controller.activity;
        zf.g.i(baseActivity);
        StateLogger.helper.getClass();
        // The message shown is the one from the wrapped silent error.
        baseActivity.showError(StateLogHelper.wrapSilentError(throwable).message);
    }

    public ErrorDisplayHandler(ChooserController controller) {
        this.controller = controller;
    }
}
