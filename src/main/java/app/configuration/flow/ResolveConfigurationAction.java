/*
 * Suspend lambda of two arguments that passes the Configuration it receives to
 * BaseController2.resolveConfigurationChoice. Along with it go the captured owner, part, base
 * configuration and selection, and the fixed trailing arguments null, 8 and null. invoke builds a
 * fresh instance through create, with the argument in input, and runs invokeSuspend on it,
 * returning the call's result unchanged.
 */
package app.configuration.flow;

import app.configuration.ConfigurationScope;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import java.util.Set;

/**
 * Suspend lambda that resolves the configuration choice for the configuration it receives.
 */
public final class ResolveConfigurationAction extends kotlin.coroutines.jvm.internal.SuspendLambda
    implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  /**
   * Per-invocation argument, written only by create.
   */
  public Object input;

  public final BaseController2 owner;

  public final ConfigurationScope part;

  public final Configuration configuration;

  public final Set selection;



  @Override
  public Object invoke(Object configuration, Object continuation2) {
    return ((ResolveConfigurationAction) create((Configuration) configuration, (kotlin.coroutines.Continuation) continuation2))
        .invokeSuspend(kotlin.Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed resume value is rethrown here, before resolveConfigurationChoice is called.
    kotlin.ResultKt.throwOnFailure($result);
    Configuration configurationWithModule = (Configuration) this.input;
    return BaseController2.resolveConfigurationChoice(
        owner, part, configuration, configurationWithModule, selection, null, 8, null);
  }

  public ResolveConfigurationAction(BaseController2 owner, ConfigurationScope part, Configuration configuration, Set selection, kotlin.coroutines.Continuation continuation) {
    super(2, continuation);
    this.owner = owner;
    this.part = part;
    this.configuration = configuration;
    this.selection = selection;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
    // Each call gets its own instance, so two invocations never share one input field while the
    // captured values stay common.
    ResolveConfigurationAction generator = new ResolveConfigurationAction(owner, part, configuration, selection, continuation);
    generator.input = value;
    return generator;
  }
}
