/*
 * Stand-in for play-services-vision's MultiProcessor (served by no registry): the processor of a
 * detector that gives each detected item a tracker of its own, made by the app's factory. Only
 * the members the app calls are here, plus receiveDetection, through which the stand-in detector
 * hands it what it detected.
 */
package com.google.android.gms.vision;

public class MultiProcessor {

    /** Makes the tracker of a newly detected item. */
    public interface Factory {
        Tracker create(Object item);
    }

    public static class Builder {
        private final Factory factory;

        public Builder(Factory factory) {
            this.factory = factory;
        }

        public MultiProcessor build() {
            return new MultiProcessor(factory);
        }
    }

    private final Factory factory;
    private int nextId;

    private MultiProcessor(Factory factory) {
        this.factory = factory;
    }

    /**
     * A newly detected item: a tracker is made for it and told of it, under the next free id.
     */
    public synchronized void receiveDetection(Object item) {
        int id = nextId++;
        Tracker tracker = factory.create(item);
        tracker.onNewItem(id, item);
    }
}
