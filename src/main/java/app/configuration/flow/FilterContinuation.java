/*
 * Holds the resumption state of BaseController2.applyFilter: on resume it saves the resumed value
 * in result, sets the top bit of label and re-enters applyFilter with a null argument and this
 * continuation.
 */
package app.configuration.flow;

import app.configuration.ConfigurationScope;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import java.util.LinkedHashSet;

/**
 * Continuation for BaseController2.applyFilter.
 */
public final class FilterContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  /**
   * This class writes only result and label; input and the other mutable fields are not written
   * here.
   */
  public Object input;
  public Object result;
  public int label;
  public Configuration configuration;
  public ConfigurationScope part;
  public LinkedHashSet selection;
  public final BaseController2 owner;

  public FilterContinuation(BaseController2 owner, kotlin.coroutines.Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    this.label |= Integer.MIN_VALUE;
    return BaseController2.applyFilter(this.owner, null, this);
  }


}
