package app.configuration.flow;

import app.configuration.ConfigurationScope;
import app.capture.CaptureFlowCollector;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;

/**
 * Flow that collects the upstream flow through a CaptureFlowCollector bound to a configuration
 * and a part.
 */
public final class ConfigurationFlowCollector implements zi.h_2 {
  public final zi.h_2 upstream;
  public final Configuration configuration;
  public final ConfigurationScope part;

  public ConfigurationFlowCollector(
      final zi.l_2 upstream,
      final Configuration configuration,
      final ConfigurationScope part) {
    this.upstream = upstream;
    this.configuration = configuration;
    this.part = part;
  }

  @Override
  public final Object collect(
      final zi.i_2 collector, final zf.e continuation) {
    // Each collect call gets its own CaptureFlowCollector, so separate collections never share
    // one.
    final CaptureFlowCollector upstreamCollector =
        new CaptureFlowCollector(1, collector, this.configuration, this.part);
    final Object result = upstream.collect(upstreamCollector, continuation);
    // Any result other than the suspended marker is replaced by vf.l0_2.a, so the upstream's own
    // return value is not passed on.
    return result == ag.a_2.COROUTINE_SUSPENDED ? result : vf.l0_2.a;
  }
}
