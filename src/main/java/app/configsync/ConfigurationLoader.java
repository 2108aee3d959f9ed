/*
 * Coroutine body that reads a Configuration by id and records a timing event for its furniture.
 * invoke builds a fresh copy bound to the given continuation through create and runs invokeSuspend
 * at once with Unit. The body has no suspension point, so it finishes within that single call and
 * returns the configuration itself.
 */
package app.configsync;

import app.analytics.EventMode;
import app.analytics.TimingStore;

import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.configurationconverter.ConfigurationConverter;

import priroza.CreatorHolder;
import priroza.OsmosePriroZa;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ConfigurationLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    
    public final String configurationId;
    
    /**
     * Arity 2 matches the scope and continuation pair that invoke receives.
     */
    public ConfigurationLoader(String str, Continuation continuation) {
        super(2, continuation);
        this.configurationId = str;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConfigurationLoader(this.configurationId, continuation);
    }

    @Override 
    public Object invoke(Object obj, Object obj2) {
        return ((ConfigurationLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any reading starts.
        kotlin.ResultKt.throwOnFailure(obj);
        OsmosePriroZa.Companion.getClass();
        OsmosePriroZa creator = CreatorHolder.getPlainCreatorDefault();
        String str = this.configurationId;
        Configuration configuration = ConfigurationConverter.readConfigurationId(str, creator, false);
        // Recorded only after the read returns, so a throwing read records nothing.
        TimingStore.getInstance().record(EventMode.EXTERNAL_PROJECT, configuration.furniture());
        return configuration;
    }
}
