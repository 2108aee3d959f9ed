package work;

/** A piece of work run by the 3D view's frame loop or the event bus, each time it comes round. */
public interface Task {
    void run();
}
