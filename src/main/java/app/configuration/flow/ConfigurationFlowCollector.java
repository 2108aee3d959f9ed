/*
 * Cold flow that, on each collect, wraps the downstream collector in a CaptureFlowCollector bound
 * to the stored configuration and part, then collects the upstream flow through that wrapper.
 */
package app.configuration.flow;

import app.configuration.ConfigurationScope;
import app.capture.CaptureFlowCollector;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;

/**
 * Flow that collects the upstream flow through a CaptureFlowCollector bound to a configuration
 * and a part.
 */
public final class ConfigurationFlowCollector implements kotlinx.coroutines.flow.Flow {
  public final kotlinx.coroutines.flow.Flow upstream;
  public final Configuration configuration;
  public final ConfigurationScope part;

  public ConfigurationFlowCollector(
      final kotlinx.coroutines.flow.Flow upstream,
      final Configuration configuration,
      final ConfigurationScope part) {
    this.upstream = upstream;
    this.configuration = configuration;
    this.part = part;
  }

  @Override
  public final Object collect(
      final kotlinx.coroutines.flow.FlowCollector collector, final kotlin.coroutines.Continuation continuation) {
    final CaptureFlowCollector upstreamCollector =
        new CaptureFlowCollector(1, collector, this.configuration, this.part);
    final Object result = upstream.collect(upstreamCollector, continuation);
    // The suspension marker is passed through so the caller suspends too; any other upstream
    // result becomes Unit, so values reach the caller only through the collector.
    return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
  }
}
