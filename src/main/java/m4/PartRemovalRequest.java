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
    /** The part to remove. */
    public com.talrerel.osmose.core.model.objects.server.BasePart part;
    /** Parts that stay even when the removal would take them with it. */
    public java.util.List<com.talrerel.osmose.core.model.interfaces.parts.FurniturePart> exceptions =
            new java.util.ArrayList<>();
    /** True to remove only the parts that go with the part, keeping the part selected. */
    public boolean keepSelection;
    /** True to skip reporting parts that cannot be removed. */
    public boolean skipCheck;

    public PartRemovalRequest(Configuration target, DorraRenItem item) {
        this.target = target;
        this.item = item;
    }

    /** The configuration the parts are removed from (the target). */
    public Configuration getModel() {
        return target;
    }
}
