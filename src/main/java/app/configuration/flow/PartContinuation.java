/*
 * Holds the resumption state of BaseController2.selectPart: on resume it stores the resumed value
 * in result, sets the top bit of label and calls selectPart again with a null argument and this
 * continuation.
 */
package app.configuration.flow;

import app.configuration.ConfigurationScope;

/**
 * Continuation for BaseController2.selectPart.
 */
public final class PartContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public Object result;
  public int label;
  public ConfigurationScope part;
  public final BaseController2 owner;
  public PartContinuation(BaseController2 owner, kotlin.coroutines.Continuation completion) {
    super(completion);
    this.owner = owner;
  }
  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    this.label |= Integer.MIN_VALUE;
    return BaseController2.selectPart(this.owner, null, this);
  }
}
