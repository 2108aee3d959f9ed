/*
 * Suspend lambda of two arguments that, given a Configuration, hands it to
 * BaseController2.chooseOption together with the owner, part, base configuration and selection it
 * captured, plus ModularAccessoryFilter.INSTANCE. invoke calls create to get a fresh instance that
 * carries the argument in input, then runs invokeSuspend on it and returns whatever chooseOption
 * returns.
 */
package app.configuration.flow;

import app.configuration.ConfigurationScope;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import java.util.Set;

/**
 * Suspend lambda that chooses an option for the configuration it receives, using the
 * ModularAccessoryFilter instance.
 */
public final class ConfigurationChoiceAction extends kotlin.coroutines.jvm.internal.SuspendLambda
    implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  /**
   * Argument of this one invocation; only create writes it, and invokeSuspend casts it to
   * Configuration.
   */
  public Object input;

  public final BaseController2 owner;
  public final ConfigurationScope part;
  public final Configuration configuration;
  public final Set selection;

  @Override
  public Object invoke(Object configuration, Object continuation2) {
    // The cast to Configuration makes an argument of any other type fail with ClassCastException
    // before chooseOption is reached.
    return ((ConfigurationChoiceAction) create((Configuration) configuration, (kotlin.coroutines.Continuation) continuation2))
        .invokeSuspend(kotlin.Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result) {

    kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows when the resume value carries a failure, so chooseOption never runs after an error.
    kotlin.ResultKt.throwOnFailure($result);
    Configuration configurationWithModule = (Configuration) this.input;

    return BaseController2.chooseOption(
        this.owner,
        this.part,
        this.configuration,
        configurationWithModule,
        this.selection,
        ModularAccessoryFilter.INSTANCE);
  }

  public ConfigurationChoiceAction(BaseController2 owner, ConfigurationScope part, Configuration configuration, Set selection, kotlin.coroutines.Continuation continuation) {
    super(2, continuation);
    this.owner = owner;
    this.part = part;
    this.configuration = configuration;
    this.selection = selection;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
    // A new instance per call shares the captured fields but gives each call its own input.
    final ConfigurationChoiceAction generator = new ConfigurationChoiceAction(owner, part, configuration, selection, continuation);
    generator.input = value;
    return generator;
  }
}
