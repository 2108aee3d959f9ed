package app.room;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;

import app.anchors.AnchorSet;
import app.collections.FlagSet;
import app.composition.CompositionSpec;
import app.constraints.ManipulationSet;
import app.holder.Holder;
import app.lines.ModelLine;
import app.parts.Part;
import roomdata.RoomDescriptor;

/**
 * A furniture of the scene: a room object with an instance id that the user can lock, group with
 * its parent, detach, delete and manipulate as its manipulations allow.
 */
public class Furniture2 extends CameraViewHolder {
    /** A locked furniture is left out of picking walks. */
    public boolean locked;
    /** A grouped furniture is selected and moved with the group it belongs to. */
    public boolean grouped;
    /** Set once the furniture is removed from the configuration, before it leaves the scene. */
    public boolean deleted;
    /** A leaf furniture has no furniture under it to walk into. */
    public boolean leaf;
    public boolean selectable = true;
    /** A detached furniture moves on its own, not with its parent. */
    public boolean detached;
    /** Holds the {@link ManipulationSet} of the manipulations allowed now. */
    public final Holder manipulations = new Holder(new ManipulationSet());
    /** The anchors the furniture is fixed by; set by its loader, null without anchors. */
    public AnchorSet anchorSet;
    public CompositionSpec composition;

    public Furniture2(final RoomObj parent, final RoomDescriptor descriptor) {
        super(parent, descriptor);
    }

    /** A furniture placed by line: under line.parent, as line.descriptor describes it. */
    public Furniture2(final ModelLine line) {
        this(line.parent, line.descriptor);
    }

    /**
     * The highest furniture of the group this one is in: walking up while the current one is
     * grouped with a furniture parent. This one when it is not grouped.
     */
    public RoomObj getTopGroup() {
        Furniture2 top = this;
        while (top.grouped && top.getParent() instanceof Furniture2) {
            top = (Furniture2) top.getParent();
        }
        return top;
    }

    /** The furniture whose state decides how this one's group behaves: the top of its group. */
    public Furniture2 getGroupState() {
        return (Furniture2) getTopGroup();
    }

    /** The parts among the objects directly under this furniture. */
    public FlagSet getParts() {
        final FlagSet parts = new FlagSet();
        for (final Object child : getComposedChildren()) {
            if (child instanceof Part) {
                parts.add(child);
            }
        }
        return parts;
    }

    /**
     * Takes spec as the furniture's composition: its anchors are added to the furniture's, and
     * the names in hidden are hidden among the objects under it.
     */
    public void applyComposition(final CompositionSpec spec, final FlagSet hidden) {
        this.composition = spec;
        if (spec.anchors != null) {
            if (anchorSet == null) {
                anchorSet = new AnchorSet();
            }
            anchorSet.anchors.addAll(spec.anchors.anchors);
        }
        for (final Object child : getComposedChildren()) {
            final BasicObj object = (BasicObj) child;
            if (hidden.contains(object.getName())) {
                object.hide();
            }
        }
    }
}
