/*
 * Adapts a two-argument suspend callback that hands a ready Configuration to the presenter's
 * listener. invoke builds a fresh instance through create, bound to the given configuration and
 * continuation, then runs its body at once and returns Unit; the body never suspends.
 */
package app.configuration;

import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ConfigurationReadyHandler extends SuspendLambda implements Function2<Object, Object, Object> {

  public final ConfigurationScope presenter;
  public Object configuration;

  public ConfigurationReadyHandler(ConfigurationScope presenter, Continuation continuation) {
    super(2, continuation);
    this.presenter = presenter;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    ConfigurationReadyHandler configurationReadyHandler = new ConfigurationReadyHandler(this.presenter, continuation);
    configurationReadyHandler.configuration = obj;
    return configurationReadyHandler;
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    // A new instance per call keeps each invocation's configuration apart; a first argument that
    // is not a Configuration throws ClassCastException here.
    ConfigurationReadyHandler configurationReadyHandler = (ConfigurationReadyHandler) create((Configuration) obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    configurationReadyHandler.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed resume value is rethrown, so the listener is only reached on success.
    kotlin.ResultKt.throwOnFailure(obj);
    this.presenter.listener.onConfigurationReady((Configuration) this.configuration);
    return Unit.INSTANCE;
  }
}
