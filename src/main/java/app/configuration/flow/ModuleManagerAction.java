/*
 * Suspend lambda of two arguments that turns a Configuration into a flow of Configurations. It
 * takes the first module from allModules and returns a flow driven by a ModuleLocationLoader,
 * built from that module, the configuration, and the captured owner and part. invoke calls create
 * for a fresh instance that holds the argument in input, then runs invokeSuspend, which does not
 * suspend.
 */
package app.configuration.flow;

import app.configuration.ConfigurationScope;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.configuration.ModuleManager;
import java.util.List;

/**
 * Suspend lambda that returns a flow built from the first module of the configuration it
 * receives, or an empty flow when there is no module.
 */
public final class ModuleManagerAction extends kotlin.coroutines.jvm.internal.SuspendLambda
    implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  public Object input;
  public final BaseController2 owner;
  public final ConfigurationScope part;
  public ModuleManagerAction(BaseController2 owner, ConfigurationScope part, kotlin.coroutines.Continuation continuation) {
    super(2, continuation);
    this.owner = owner;
    this.part = part;
  }
  @Override
  public Object invoke(Object configuration, Object continuation2) {
    return ((ModuleManagerAction) create((Configuration) configuration, (kotlin.coroutines.Continuation) continuation2))
        .invokeSuspend(kotlin.Unit.INSTANCE);
  }
  @Override
  public final Object invokeSuspend(Object $result) {

    kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure($result);
    final Configuration configurationWithModule = (Configuration)this.input;
    List<ModuleManager> list = configurationWithModule.allModules();
    // firstOrNull yields null for an empty list. Only the first module is used and any later ones
    // are ignored.
    final ModuleManager moduleManager = (ModuleManager)kotlin.collections.CollectionsKt.firstOrNull(list);
    if (moduleManager == null) {
      return kotlinx.coroutines.flow.FlowKt.emptyFlow();
    }
    // The flow builder is cold, so load runs anew on every collection of the returned flow, each
    // time against this same loader instance.
    return kotlinx.coroutines.flow.FlowKt.<Configuration>flow(new ModuleLocationLoader(moduleManager, configurationWithModule, this.owner, this.part)::load);
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
    ModuleManagerAction generator = new ModuleManagerAction(owner, part, continuation);
    generator.input = value;
    return generator;
  }
}
