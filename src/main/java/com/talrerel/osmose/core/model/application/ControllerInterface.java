package com.talrerel.osmose.core.model.application;

import com.talrerel.osmose.core.model.enums.furniture.AccessoryConfig;
import com.talrerel.osmose.core.model.enums.furniture.ShadeConfig;
import com.talrerel.osmose.core.model.interfaces.PriroZa;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.server.Catalog;

/**
 * What the core model asks the application's controller: its feature switches, the catalog
 * settings it holds and the events the model tells it about.
 */
public interface ControllerInterface {
    /** The accessory configuration of the assembly with id dressingId, for the piece pieceId. */
    AccessoryConfig accessoryConfigFor(long pieceId, Long dressingId);

    /** The shade configuration of the dressing with id dressingId. */
    ShadeConfig shadeConfigFor(long dressingId);

    boolean isCachedJsonEnabled();

    boolean isStoreModeEnabled();

    boolean isCatalogAccessChooserEnabled();

    boolean isPreviewModeEnabled();

    /** Whether the sales coefficient is displayed to the current user. */
    boolean displaySalesCoefficient();

    boolean isUsing3DToolbar(Configuration configuration);

    /** The rules used when a configuration names none. */
    PriroZa defaultPriroZa();

    Catalog mainCatalog();

    /** Called once the application language has changed. */
    void onLanguageChanged();

    void onUserIdChanged(String userId);

    /**
     * The address of the web cart page: the cart url of the main catalog. The configuration itself
     * reaches the page through its JavaScript cart call, not through the address.
     */
    default String getCartURL(Long configurationId, boolean forProject) {
        return mainCatalog().cartUrl();
    }
}
