package configstore;

import app.singletons.Store;

/**
 * The store that each DefaultConfigurator keeps for itself.
 */
public final class ConfiguratorStore implements Store {
}
