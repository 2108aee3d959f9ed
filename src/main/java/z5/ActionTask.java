package z5;

/**
 * An action run once, with no argument and no result.
 */
public interface ActionTask {
    void call();
}
