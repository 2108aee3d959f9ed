/*
 * Holds the resumption state of CaptureFlowCollector.emit: on resume it records the result, sets
 * the top bit of state and calls emit again with a null value and this continuation.
 */
package app.configuration.flow;

import app.capture.CaptureFlowCollector;

/**
 * Continuation used while a CaptureFlowCollector emits a value.
 */
public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public Object result;
  public int state;
  public final CaptureFlowCollector collector;

  public EmitContinuation(
      final CaptureFlowCollector collector,
      final kotlin.coroutines.Continuation completion) {
    super(completion);
    this.collector = collector;
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    result = $result;
    this.state |= Integer.MIN_VALUE;
    return collector.emit(null, this);
  }
}
