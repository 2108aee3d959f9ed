/*
 * Holds the resumption state of BaseController2.resolveConfiguration: on resume, invokeSuspend
 * stores the resumed value in result, sets the top bit of label and calls resolveConfiguration
 * again with this continuation.
 */
package app.configuration.flow;

import app.configuration.ConfigurationScope;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import java.util.LinkedHashSet;

/**
 * Continuation for BaseController2.resolveConfiguration.
 */
public final class ConfigurationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  /**
   * Of the mutable fields, this class writes only result and label.
   */
  public Object result;
  public int label;
  public BaseController2 repository;
  public Configuration configuration;
  public ConfigurationScope part;
  public LinkedHashSet selection;
  public final BaseController2 owner;

  public ConfigurationContinuation(BaseController2 owner, kotlin.coroutines.Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    this.label |= Integer.MIN_VALUE;
    return BaseController2.resolveConfiguration(this.owner, null, this);
  }
}
