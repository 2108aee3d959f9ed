package registry;

/**
 * Base of the registries that serve the app's controllers: each is known by its kind, or by the
 * provider it reads from (the JSON repositories read the projects of their importer).
 */
public abstract class ControllerRegistry {
    /** Which registry this is, as given by the subclass (0 for a provider's registry). */
    public final int kind;

    /** What the registry reads from; null for a registry made by kind. */
    public final Object provider;

    protected ControllerRegistry(int kind) {
        this.kind = kind;
        this.provider = null;
    }

    protected ControllerRegistry(Object provider) {
        this.kind = 0;
        this.provider = provider;
    }
}
