package app.configuration.selection;

import com.talrerel.osmose.core.model.objects.server.BasePart;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem;

/**
 * Where the loading of one chooser item of one configuration stands: the last step recorded and
 * the bytes downloaded so far.
 */
public final class LoadProgress {
    public static final LoadProgressCompanion Companion = new LoadProgressCompanion();

    public final Configuration configuration;
    public final DorraRenItem item;
    public BasePart part;
    public LoadEvent event;
    public long writtenBytes;
    public long totalBytes;

    public LoadProgress(Configuration configuration, DorraRenItem item, BasePart part, LoadEvent event) {
        this.configuration = configuration;
        this.item = item;
        this.part = part;
        this.event = event;
    }

    /** True while the item is still being loaded or unloaded. */
    public boolean isInProgress() {
        return event.getInProgress();
    }
}
