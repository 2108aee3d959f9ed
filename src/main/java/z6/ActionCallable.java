package z6;

/**
 * An action run once, with no argument and no result.
 */
public interface ActionCallable {
    void run();
}
