/*
 * Coroutine body that, when resumed, calls ConfiguratorLoader.openConfigurator in
 * CLEAN_LOAD_CONFIG mode. It passes the captured manager's configurator jobs, the captured
 * configuration, and an object built from 2 and that same manager. It has no suspension point;
 * invoke runs the body directly and returns Unit.
 */
package app.ui;

import com.talrerel.osmose.android.util.AppOpeningManager;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;

import kotlin.Unit;
import app.configsync.ConfiguratorLoader;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import app.configuration.selection.LoadMode;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LoadConfigCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppOpeningManager manager;
    public final Configuration configuration;

    /**
     * Arity 2 covers the scope and continuation accepted by invoke.
     */
    public LoadConfigCoroutine(AppOpeningManager appOpeningManager, Configuration configuration, Continuation continuation) {
        super(2, continuation);
        this.manager = appOpeningManager;
        this.configuration = configuration;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance carries the same manager and configuration but the given continuation;
        // the scope is dropped.
        return new LoadConfigCoroutine(this.manager, this.configuration, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        LoadConfigCoroutine create = (LoadConfigCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so the configurator is not opened.
        kotlin.ResultKt.throwOnFailure(obj);
        ConfiguratorLoader.openConfigurator(LoadMode.CLEAN_LOAD_CONFIG, AppOpeningManager.getConfiguratorJobs(this.manager), this.configuration, new androidx.core.view.inputmethod.b_2(2, this.manager));
        return Unit.INSTANCE;
    }
}
