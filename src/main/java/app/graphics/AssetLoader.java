package app.graphics;

/**
 * The engine's asset loading service, as its key in the service registry.
 */
public interface AssetLoader {
}
