package m5;

import app.api.CacheManager;
import cart.actions.StorageContainer;

/**
 * Gives the app's cache database and its storage container.
 */
public interface StorageContainerProvider {
    CacheManager getCache();

    StorageContainer getInstance();
}
