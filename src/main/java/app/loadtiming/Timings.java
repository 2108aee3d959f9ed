package app.loadtiming;

import java.util.EnumMap;

import app.partloading.PartsMarker;
import app.timing.TimingRegistry;

/** The timed steps of the current load of a chooser's parts. */
public final class Timings {
    public static final TimingRegistry registry = new TimingRegistry(new EnumMap<PartsMarker, Long>(PartsMarker.class));

    private Timings() {
    }
}
