package com.talrerel.osmose.core.model.interfaces;

import com.talrerel.osmose.core.model.enums.prices.ConfigurableType;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.server.PriceConfiguration;

import java.util.List;

/**
 * An item whose price is computed through price configurations, linked to it by its type and id
 * (table price_configuration_links).
 */
public interface PriceConfigurable {
    /** @return the type and id the links of this item are stored under. */
    PriceConfigurableInfo priceConfigurableInfo();

    /** @return the price configurations of this item; the list is filled by the link loader. */
    List<PriceConfiguration> priceConfigurations();

    /** @return the configuration the item belongs to. */
    Configuration configuration();

    /** The type and id of a price configurable item. */
    final class PriceConfigurableInfo {
        private final long id;
        private final ConfigurableType type;

        public PriceConfigurableInfo(long id, ConfigurableType type) {
            this.id = id;
            this.type = type;
        }

        public long id() {
            return id;
        }

        public ConfigurableType type() {
            return type;
        }
    }
}
