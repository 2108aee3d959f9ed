package com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.animator;

import app.collections.FlagSet;
import events.EventListener;

/**
 * A timed animation of the scene, driven by {@link #update(float)}. Every animation tells
 * {@link #onBeginAnimation} when it starts and {@link #onEndAnimation} when it ends, so that
 * overlays can hide while something moves.
 */
public abstract class InnerAnimator {
    /** Told when any animation starts. */
    public static final Event onBeginAnimation = new Event();
    /** Told when any animation ends, or is stopped. */
    public static final Event onEndAnimation = new Event();

    private float duration;
    private float elapsed;
    private boolean running;

    /** Starts the animation over duration seconds; a running one restarts. */
    public void start(final float duration) {
        this.duration = Math.max(duration, 0.0f);
        this.elapsed = 0.0f;
        if (!running) {
            running = true;
            onBeginAnimation.fire();
        }
        apply(this.duration == 0.0f ? 1.0f : 0.0f);
        if (this.duration == 0.0f) {
            finish();
        }
    }

    /** Moves the animation on by delta seconds; does nothing when it is not running. */
    public void update(final float delta) {
        if (!running) {
            return;
        }
        elapsed += delta;
        final float progress = Math.min(elapsed / duration, 1.0f);
        apply(interpolate(progress));
        if (progress >= 1.0f) {
            finish();
        }
    }

    /** Stops where it is. */
    public void stop() {
        if (running) {
            running = false;
            onEndAnimation.fire();
        }
    }

    private void finish() {
        running = false;
        onEndAnimation.fire();
    }

    public boolean isAnimating() {
        return running;
    }

    /** Ease in and out: slow at both ends. */
    protected float interpolate(final float progress) {
        return progress * progress * (3.0f - 2.0f * progress);
    }

    /** Sets the animated values for alpha, from 0 (start) to 1 (end). */
    protected abstract void apply(float alpha);

    /**
     * A list of listeners told together.
     */
    public static final class Event {
        public final FlagSet<EventListener> listeners = new FlagSet<>();

        public void add(final EventListener listener) {
            listeners.add(listener);
        }

        public void fire() {
            for (final Object listener : listeners.toArrayCopy()) {
                ((EventListener) listener).onEvent();
            }
        }
    }
}
