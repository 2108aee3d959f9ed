package compiled;

import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.server.Accessory;
import com.talrerel.osmose.core.model.objects.server.Shade;

import java.util.List;

/**
 * A configuration copy with the accessories and shades it was compiled from stored on it.
 */
public final class CompiledConfiguration {
    public final Configuration configuration;
    public final List<Accessory> accessories;
    public final List<Shade> shades;

    public CompiledConfiguration(final Configuration configuration, final List<Accessory> accessories,
                                 final List<Shade> shades) {
        this.configuration = configuration;
        this.accessories = accessories;
        this.shades = shades;
    }
}
