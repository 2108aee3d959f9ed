/*
 * Holds the resumption state of BaseController2.computePrice: on resume it records the result,
 * sets the top bit of label and re-enters computePrice with this continuation, passing null, 0L,
 * false and 0 for the other arguments.
 */
package app.configuration.flow;

/**
 * Continuation for BaseController2.computePrice.
 */
public final class PriceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public Object result;
  public int label;
  public final BaseController2 owner;

  public PriceContinuation(BaseController2 owner, kotlin.coroutines.Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    this.label |= Integer.MIN_VALUE;
    return BaseController2.computePrice(this.owner, null, 0L, null, null, false, 0, null, this);
  }
}
