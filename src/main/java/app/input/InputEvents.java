package app.input;

import app.lifecycle.LifecycleEvents;

/**
 * The input of the 3D view, each kind a signal that the engine's parts listen to.
 */
public final class InputEvents {
    public static final LifecycleEvents.Signal TOUCH_DOWN = new LifecycleEvents.Signal();
    public static final LifecycleEvents.Signal TOUCH_DRAGGED = new LifecycleEvents.Signal();
    public static final LifecycleEvents.Signal TOUCH_UP = new LifecycleEvents.Signal();
    public static final LifecycleEvents.Signal SCROLLED = new LifecycleEvents.Signal();
    public static final LifecycleEvents.Signal KEY_DOWN = new LifecycleEvents.Signal();
    public static final LifecycleEvents.Signal KEY_UP = new LifecycleEvents.Signal();
    public static final LifecycleEvents.Signal KEY_TYPED = new LifecycleEvents.Signal();

    private InputEvents() {
    }
}
