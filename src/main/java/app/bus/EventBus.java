package app.bus;

import java.util.concurrent.CopyOnWriteArrayList;

import work.Task;

/**
 * Runs the registered tasks each time the scene is reset, so that what depends on the old scene
 * lets it go.
 */
public final class EventBus {
    public static final EventBus INSTANCE = new EventBus();

    private final CopyOnWriteArrayList<Task> tasks = new CopyOnWriteArrayList<>();

    private EventBus() {
    }

    public void register(final Task task) {
        tasks.add(task);
    }

    public void unregister(final Task task) {
        tasks.remove(task);
    }

    /** Runs every registered task, in the order they were registered. */
    public void fire() {
        for (final Task task : tasks) {
            task.run();
        }
    }
}
