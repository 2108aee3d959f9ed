package app.singletons;

/**
 * The store of a configurator (see DefaultConfigurator.getStore).
 */
public interface Store {
}
