package m4;

import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem;

import java.io.Serializable;

/**
 * A part to be removed from the target configuration, with the chooser item it was picked from.
 */
public final class PartRemovalRequest implements Serializable {
    public final Configuration target;
    public final DorraRenItem item;

    public PartRemovalRequest(Configuration target, DorraRenItem item) {
        this.target = target;
        this.item = item;
    }
}
