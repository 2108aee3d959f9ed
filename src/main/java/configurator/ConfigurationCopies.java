package configurator;

import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.server.Accessory;
import com.talrerel.osmose.core.model.objects.server.Shade;

import compiled.CompiledConfiguration;

import java.util.List;

/**
 * Work on copies of configurations.
 */
public final class ConfigurationCopies {
    private ConfigurationCopies() {
    }

    /**
     * Stores each accessory, then each shade, on configurationCopy (linked to it, replacing the
     * part of the same instance), and gives the copy with the lists it was compiled from.
     */
    public static CompiledConfiguration compile(final Configuration configurationCopy, final List<Accessory> accessories,
                                                final List<Shade> shades) {
        for (final Accessory accessory : accessories) {
            configurationCopy.storeDisplayedPart(accessory, true);
        }
        for (final Shade shade : shades) {
            configurationCopy.storeDisplayedPart(shade, true);
        }
        return new CompiledConfiguration(configurationCopy, accessories, shades);
    }
}
