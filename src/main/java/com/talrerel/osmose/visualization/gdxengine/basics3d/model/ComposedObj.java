package com.talrerel.osmose.visualization.gdxengine.basics3d.model;

import com.badlogic.gdx.math.Matrix4;
import com.talrerel.toolbox.editiontools.component_manager.Companion;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.Iterator;
import java.util.List;

import app.bounds.BoundsAccumulator;
import app.collections.FlagSet;
import app.selection.SelectionGroup;
import app.sequence.Sequence;

/**
 * An object made of child objects: its bounds are those of its children, and walking it walks
 * them.
 */
public class ComposedObj extends BasicObj {
    public ComposedObj(final BasicObj parent) {
        super(parent);
    }

    /** The direct children that are scene objects, in the order they were added. */
    public Sequence getComposedChildren() {
        return new Sequence() {
            @Override
            public Iterator iterator() {
                final List<BasicObj> objects = new ArrayList<>();
                for (final Companion child : children) {
                    if (child instanceof BasicObj) {
                        objects.add((BasicObj) child);
                    }
                }
                return objects.iterator();
            }
        };
    }

    @Override
    void collectInto(final List<BasicObj> objects) {
        objects.add(this);
        for (final Companion child : new ArrayList<>(children)) {
            if (child instanceof BasicObj) {
                ((BasicObj) child).collectInto(objects);
            }
        }
    }

    /** The union of the children's world bounds; empty without children with geometry. */
    @Override
    public BoundsAccumulator getWorldBoundingBox() {
        final BoundsAccumulator box = new BoundsAccumulator();
        for (final Object child : getComposedChildren()) {
            box.extend(((BasicObj) child).getWorldBoundingBox());
        }
        return box;
    }

    /** The children's bounds in this object's frame. */
    @Override
    public BoundsAccumulator getObjectBoundingBox() {
        final BoundsAccumulator world = getWorldBoundingBox();
        if (!world.isValid()) {
            return world;
        }
        final Matrix4 inverse = getMatrix().inv();
        final BoundsAccumulator box = new BoundsAccumulator();
        for (final app.math.Point3D corner : world.getCorners()) {
            box.include(corner.mul(inverse));
        }
        return box;
    }

    /** Adds every object under this one (not this one) to objects, depth first. */
    public void collectObjects(final FlagSet objects) {
        for (final Object child : getComposedChildren()) {
            objects.add(child);
            if (child instanceof ComposedObj) {
                ((ComposedObj) child).collectObjects(objects);
            }
        }
    }

    /**
     * The world bounds of the objects under this one, leaving out the objects of excluded and
     * what is under them.
     */
    public BoundsAccumulator getWorldBoundingBoxWithout(final Iterable excluded) {
        final Set<Object> skip = new HashSet<>();
        for (final Object object : excluded) {
            skip.add(object);
        }
        final BoundsAccumulator box = new BoundsAccumulator();
        addBoundsWithout(this, skip, box);
        return box;
    }

    private static void addBoundsWithout(final ComposedObj parent, final Set<Object> skip,
            final BoundsAccumulator box) {
        for (final Object child : parent.getComposedChildren()) {
            if (skip.contains(child)) {
                continue;
            }
            if (child instanceof ComposedObj) {
                addBoundsWithout((ComposedObj) child, skip, box);
            } else {
                box.extend(((BasicObj) child).getWorldBoundingBox());
            }
        }
    }

    /** Puts the floor crop mask on (or takes it off) this object and everything under it. */
    @Override
    public void addCropMask(final boolean crop) {
        super.addCropMask(crop);
        for (final Object child : getComposedChildren()) {
            ((BasicObj) child).addCropMask(crop);
        }
    }

    /** True while the floor crop effect is shown on this object's tree. */
    public boolean cropEffect;

    public void enableCropEffect() {
        cropEffect = true;
    }

    public void disableCropEffect() {
        cropEffect = false;
    }

    /** Clears group on this object and on everything under it. */
    @Override
    public void deselect(final SelectionGroup group) {
        super.deselect(group);
        for (final Object child : getComposedChildren()) {
            ((BasicObj) child).deselect(group);
        }
    }

    /** Shows this object; children keep their own visibility. */
    @Override
    public void show() {
        super.show();
    }
}
