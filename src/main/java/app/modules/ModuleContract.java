package app.modules;

/**
 * A module of the 3D engine: it is told when the engine starts and stops, and does nothing on
 * either unless it says so.
 */
public interface ModuleContract {
    /** Called once the engine's services are ready. */
    default void start() {
    }

    /** Called when the engine is disposed. */
    default void stop() {
    }
}
