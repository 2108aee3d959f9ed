package actions;

/**
 * An action handed on to be run later by whoever holds it.
 */
public interface ActionCallable {
    void dispatch();
}
