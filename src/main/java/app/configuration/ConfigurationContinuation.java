/*
 * Holds the suspended state of ConfigurationLoader.load between resumptions: on resume it stores
 * the incoming result, sets the high bit of suspendState and calls load again with a null first
 * argument and itself as continuation.
 */
package app.configuration;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import loader.ConfigurationLoader;

public final class ConfigurationContinuation extends ContinuationImpl {

  public final ConfigurationLoader owner;
  public Object result;
  public int suspendState;
  public ConfigurationScope configuration;

  public ConfigurationContinuation(ConfigurationLoader owner, Continuation continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.suspendState |= Integer.MIN_VALUE;
    return this.owner.load(null, this);
  }
}
