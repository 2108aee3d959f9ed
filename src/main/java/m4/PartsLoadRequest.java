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
    /** The part to load when it is not the item's own part (a copy, a default part ...). */
    public com.talrerel.osmose.core.model.objects.server.BasePart part;
    /** Run once the parts are loaded (or their load failed). */
    public Runnable[] callbacks;
    /** Whether the part is applied to the other places that take it too. */
    public com.talrerel.osmose.core.model.utils.parts.AutoApplyMode autoApplyMode =
            com.talrerel.osmose.core.model.utils.parts.AutoApplyMode.DEFAULT;

    public PartsLoadRequest(Configuration configuration, DorraRenItem item, Configuration partHolder) {
        this.configuration = configuration;
        this.item = item;
        this.partHolder = partHolder;
    }
}
