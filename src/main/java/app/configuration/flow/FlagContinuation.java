/*
 * Holds the resumption state of BaseController2.resolveFlag: on resume it stores the resumed
 * value, sets the top bit of label and re-enters resolveFlag with this continuation, passing null,
 * false and 0L for every other argument.
 */
package app.configuration.flow;

import app.configuration.ConfigurationScope;

/**
 * Continuation for BaseController2.resolveFlag.
 */
public final class FlagContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public Object result;
  public int label;
  public BaseController2 repository;
  public ConfigurationScope part;
  public boolean flag;
  public final BaseController2 owner;

  public FlagContinuation(BaseController2 owner, kotlin.coroutines.Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    this.label |= Integer.MIN_VALUE;
    return BaseController2.resolveFlag(this.owner, null, null, null, null, null, false, 0L, this);
  }
}
