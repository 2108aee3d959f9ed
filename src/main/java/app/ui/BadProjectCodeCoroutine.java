/*
 * Coroutine body that reports a bad project code. When resumed, it builds an ErrorTextProvider
 * from the activity and the error_bad_project_code string and passes it to
 * AppOpeningManager.failWithError for the captured manager. It has no suspension point, so invoke
 * runs the whole body at once and returns Unit.
 */
package app.ui;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import common.ErrorTextProvider;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.AppOpeningManager;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class BadProjectCodeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppOpeningManager manager;
    public final FragmentActivity activity;

    /**
     * Arity 2 matches the scope and continuation that invoke receives.
     */
    public BadProjectCodeCoroutine(AppOpeningManager appOpeningManager, FragmentActivity fragmentActivity, Continuation continuation) {
        super(2, continuation);
        this.manager = appOpeningManager;
        this.activity = fragmentActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the captured manager and activity into a fresh instance bound to the new
        // continuation; the scope argument is not kept.
        return new BadProjectCodeCoroutine(this.manager, this.activity, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Each call runs on a fresh copy, never on this instance.
        BadProjectCodeCoroutine create = (BadProjectCodeCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed as the resume value is rethrown here, before any error is
        // reported.
        kotlin.ResultKt.throwOnFailure(obj);
        AppOpeningManager.failWithError(this.manager, new ErrorTextProvider(com.bumptech.glide.c_2.o(this.activity, R.string.error_bad_project_code, new Object[0]), 1));
        return Unit.INSTANCE;
    }
}
