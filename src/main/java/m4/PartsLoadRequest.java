package m4;

import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem;

/**
 * One request to load parts: the configuration they are announced for, its chooser item, and the
 * configuration that keeps the displayed parts.
 */
public final class PartsLoadRequest {
    public final Configuration configuration;
    public final DorraRenItem item;
    public final Configuration partHolder;

    public PartsLoadRequest(Configuration configuration, DorraRenItem item, Configuration partHolder) {
        this.configuration = configuration;
        this.item = item;
        this.partHolder = partHolder;
    }
}
