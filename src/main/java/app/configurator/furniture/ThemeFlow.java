/*
 * Wraps an upstream Flow so that collecting it routes the upstream values through a new
 * ConfigurationReporter built from the downstream collector, the report options and the forThemes
 * flag. A fresh reporter is made on each collect call; the upstream's suspension marker is passed
 * back unchanged, otherwise Unit is returned when collection ends.
 */
package app.configurator.furniture;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

public final class ThemeFlow implements Flow {
    public final Flow upstream;

    @Override
    public final Object collect(FlowCollector collector, Continuation completion) {
        ConfigurationReporter reporter = new ConfigurationReporter(collector, this.options, this.forThemes);
        Object result = upstream.collect(reporter, completion);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public ThemeFlow(Flow upstream, ReportOptions options, boolean forThemes) {
        this.upstream = upstream;
        this.options = options;
        this.forThemes = forThemes;
    }

    public final ReportOptions options;

    public final boolean forThemes;
}
