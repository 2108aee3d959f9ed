/*
 * Serializable value that describes where a shade applies. The configuration instance id, display
 * mode and item kind are fixed at construction; the selected ids and part targets lists start
 * empty and are filled by callers, and the accessory instance id, modifiable and level stay
 * mutable. equals and hashCode both use instanceId, selectedIds, target, modifiable,
 * accessoryInstanceId, level and partTargets, but not mode, so two targets that differ only in
 * mode are equal and share a hash.
 */
package app.dorraren;

import com.talrerel.osmose.core.model.interfaces.Modifiable;
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance;

import app.picking.DisplayMode;
import app.util.HashUtils;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ShadeTargets implements Serializable {

    public final ArrayList<Long> selectedIds;

    public final DisplayMode mode;

    public final ItemKind target;

    public final long instanceId;

    public final ArrayList<PartInstance.PartTarget> partTargets;

    public long accessoryInstanceId;

    public Modifiable modifiable;

    public long level;

    /**
     * mode and target must be non-null; both lists begin empty, and level and accessoryInstanceId
     * begin at 0.
     */
    public ShadeTargets(long instanceId, DisplayMode mode, ItemKind target) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter((Object) target, "target");
        this.mode = mode;
        this.target = target;
        this.instanceId = instanceId;
        this.selectedIds = new ArrayList();
        this.partTargets = new ArrayList();
    }

    /** The instance id of the configuration whose parts are targeted. */
    public final long instanceId() {
        return instanceId;
    }

    /** The instance id of the configuration whose parts are targeted. */
    public final long getId() {
        return instanceId;
    }

    /** The same id, as the searches name it. */
    public final long getConfigurationId() {
        return instanceId;
    }

    /** The ids of the configurations selected with it (the part goes to each of them). */
    @SuppressWarnings("unchecked")
    public final List<Long> getConfigurationIds() {
        // Returns the selectedIds list itself, not a copy, so changes made through it change this
        // target.
        return (List<Long>) selectedIds;
    }

    /**
     * The modifiable (furniture or accessory) whose parts are targeted, or null.
     */
    public final Modifiable getParentModifiable() {
        return modifiable;
    }

    /**
     * Maps each part target through targetForCompatibility, keeping their order; the new list is
     * sized to the part targets up front, and no part targets gives an empty list.
     */
    public final ArrayList<String> compatibilityTargets() {
        ArrayList partTargets = this.partTargets;
        ArrayList list = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(partTargets, 10));
        Iterator it = partTargets.iterator();
        while (it.hasNext()) {
            PartInstance.PartTarget partTarget = (PartInstance.PartTarget) it.next();
            list.add(partTarget.targetForCompatibility());
        }
        return list;
    }

    /**
     * Uses getClass rather than instanceof, so only another ShadeTargets can be equal; the lists
     * are compared by HashUtils.areEqual.
     */
    @Override public final boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj == null || this.getClass() != obj.getClass()) return false;
        ShadeTargets other = (ShadeTargets) obj;
        if(!HashUtils.areEqual(this.instanceId, other.instanceId)) {
            return false;
        } else if(!HashUtils.areEqual(this.selectedIds, other.selectedIds)) {
            return false;
        } else if(!HashUtils.areEqual(this.target, other.target)) {
            return false;
        } else if(!HashUtils.areEqual(this.modifiable, other.modifiable)) {
            return false;
        } else if(!HashUtils.areEqual(this.accessoryInstanceId, other.accessoryInstanceId)) {
            return false;
        } else if(!HashUtils.areEqual(this.level, other.level)) {
            return false;
        } else {
            return HashUtils.areEqual(this.partTargets, other.partTargets);
        }
    }

    @Override public final int hashCode() {
        // Starts at 0 and folds in the fields in the same order equals compares them, so equal
        // targets produce the same hash.
        int result = 0;
        int result2 = HashUtils.hash(result, this.instanceId);
        int result3 = HashUtils.hash(result2, this.selectedIds);
        int result4 = HashUtils.hash(result3, this.target);
        int result5 = HashUtils.hash(result4, this.modifiable);
        int result6 = HashUtils.hash(result5, this.accessoryInstanceId);
        int result7 = HashUtils.hash(result6, this.level);
        int result8 = HashUtils.hash(result7, this.partTargets);
        return result8;
    }
}
