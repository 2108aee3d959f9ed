/*
 * Coroutine body that finishes splash loading on the presenter's activity. It first updates the
 * app settings. With a stored Throwable it then shows the error state derived from it; with none
 * it updates the settings again and reports no error to the activity's view model. Both paths then
 * hide the catalogs, and the body returns Unit without suspending.
 */
package app.splashscreen;

import app.debug.report.StateLogHelper;
import app.prefs.AppSettingsStore;

import com.bumptech.glide.AbstractDecoder;
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SplashLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Throwable error;
    public final SplashScreenPresenter presenter;

    public SplashLoadContinuation(Throwable error, SplashScreenPresenter presenter, Continuation continuation) {
        // Arity 2 matches the Function2 interface.
        super(2, continuation);
        this.error = error;
        this.presenter = presenter;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Ignores its value argument and copies the error and presenter into a fresh instance
        // bound to the new completion.
        Continuation continuation = new SplashLoadContinuation(this.error, this.presenter, completion);
        return continuation;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Each invoke goes through create, so the body always runs on a new instance.
        SplashLoadContinuation continuation = (SplashLoadContinuation) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws the failure if the resumed result carries one, before any settings change.
        kotlin.ResultKt.throwOnFailure(result);
        AppSettingsStore settings = AppSettingsStore.INSTANCE;
        settings.updateSettings(true, true);
        Throwable error = this.error;
        SplashScreenPresenter presenter = this.presenter;
        if (error != null) {
            ((SplashScreenActivity) SplashScreenPresenter.getSplashScreenActivity(presenter)).showState(StateLogHelper.wrapError(error).state);
        } else {
            SplashScreenActivity activity = (SplashScreenActivity) SplashScreenPresenter.getSplashScreenActivity(presenter);
            // This second update happens only on the success path, after the unconditional update
            // above.
            settings.updateSettings(false, true);
            activity.viewModel.reportError(false);
        }

        SplashScreenPresenter.hideCatalogs(presenter);
        return Unit.INSTANCE;
    }
}
