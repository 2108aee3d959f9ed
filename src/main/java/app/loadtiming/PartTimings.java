package app.loadtiming;

import app.timing.TimingRegistry;

/** The timed steps of the current configuration load (those of app.configurator.PartTimings). */
public final class PartTimings {
    public static final TimingRegistry registry = new TimingRegistry(app.configurator.PartTimings.INSTANCE.getTimings());

    private PartTimings() {
    }
}
