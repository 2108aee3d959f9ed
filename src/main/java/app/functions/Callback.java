package app.functions;

/**
 * Work to run once something is done (a load has finished, a permission was granted).
 */
public interface Callback {
    void invoke();
}
