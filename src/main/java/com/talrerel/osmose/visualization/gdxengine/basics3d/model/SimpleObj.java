package com.talrerel.osmose.visualization.gdxengine.basics3d.model;

import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.talrerel.osmose.visualization.gdxengine.interfaces.Model3D;

import app.bounds.BoundsAccumulator;
import app.collections.FlagSet;
import app.material.MaterialBinding;
import app.model.Binding;
import asset.ScriptedArea;
import app.math.Point3D;
import material.MaterialUsage;

/**
 * A leaf object that shows one model: its bounds are the model's, moved by the offset that
 * centres the model on the object's origin. The commands of its part set the attributes of the
 * model's materials (blending, texture rotation).
 */
public class SimpleObj extends BasicObj implements Shadable {
    /** The libGDX instance drawn for this object; null until a model is given. */
    public ModelInstance instance;
    /** The model's own bounds, before the centring offset. */
    private final BoundingBox modelBounds = new BoundingBox().inf();
    /** Added to the model's coordinates so that it sits as centerInstanceToPos asked. */
    public final Point3D instanceOffset = new Point3D();

    /** The names of the zones of the model, which a pick can land in. */
    public final FlagSet zoneIds = new FlagSet();

    public SimpleObj(final BasicObj parent) {
        super(parent);
    }

    /** Shows instance, whose nodes give the bounds. */
    public void setInstance(final ModelInstance instance) {
        this.instance = instance;
        if (instance != null) {
            instance.calculateBoundingBox(modelBounds);
        } else {
            modelBounds.inf();
        }
    }

    /** Sets the model's own bounds, for a model whose nodes are not loaded. */
    public void setModelBounds(final BoundingBox bounds) {
        modelBounds.set(bounds);
    }

    /**
     * Sets the attributes of area's material on the instance's materials whose id is in targets,
     * or on all of them when targets is empty.
     *
     * @return false when a target names no material of the instance
     */
    @Override
    public boolean applyShade(final ScriptedArea area, final FlagSet targets) {
        if (instance == null) {
            return super.applyShade(area, targets);
        }
        int found = 0;
        for (final Material material : instance.materials) {
            if (targets.size == 0 || targets.contains(material.id)) {
                material.set(area.material);
                found++;
            }
        }
        return targets.size == 0 || found >= targets.size;
    }

    /** Sets value on usage of the instance's material named name. */
    @Override
    public void createAttribute(final String name, final MaterialUsage usage, final Float value) {
        for (final Material material : materials(name)) {
            new MaterialBinding(material, null).resolveUsage(usage).setValue(value);
        }
    }

    /** Sets value on usage of each material of the instance. */
    @Override
    public void createAttribute(final MaterialUsage usage, final Object value) {
        for (final Material material : materials(null)) {
            new MaterialBinding(material, null).resolveUsage(usage).setValue(value);
        }
    }

    /** Sets value on usage of the instance's material named name, where the material has it. */
    @Override
    public void updateAttribute(final String name, final MaterialUsage usage, final Boolean value) {
        for (final Material material : materials(name)) {
            final Binding binding = new MaterialBinding(material, null).findUsage(usage);
            if (binding != null) {
                binding.setValue(value);
            }
        }
    }

    /** The instance's materials named name, or all of them for a null name; none without an instance. */
    private FlagSet<Material> materials(final String name) {
        final FlagSet<Material> materials = new FlagSet<>();
        if (instance != null) {
            for (final Material material : instance.materials) {
                if (name == null || name.equals(material.id)) {
                    materials.add(material);
                }
            }
        }
        return materials;
    }

    public FlagSet getZoneIds() {
        return zoneIds;
    }

    public boolean hasModel() {
        return modelBounds.isValid();
    }

    @Override
    public BoundsAccumulator getObjectBoundingBox() {
        final BoundsAccumulator box = new BoundsAccumulator(modelBounds);
        if (box.isValid()) {
            box.translate(instanceOffset);
        }
        return box;
    }

    @Override
    public BoundsAccumulator getExternalModelBB() {
        return getWorldBoundingBox();
    }

    /**
     * Moves the model so that the object's origin is at the middle of the face it stands on: the
     * bottom for the floor, the back for a wall, the top for the ceiling.
     */
    public void centerInstanceToPos(final Model3D.Orientation orientation) {
        if (!modelBounds.isValid()) {
            return;
        }
        final float cx = (modelBounds.min.x + modelBounds.max.x) * 0.5f;
        final float cy = (modelBounds.min.y + modelBounds.max.y) * 0.5f;
        final float cz = (modelBounds.min.z + modelBounds.max.z) * 0.5f;
        switch (orientation) {
            case wall:
                instanceOffset.set(-cx, -cy, -modelBounds.min.z);
                break;
            case ceiling:
                instanceOffset.set(-cx, -modelBounds.max.y, -cz);
                break;
            case floor:
            default:
                instanceOffset.set(-cx, -modelBounds.min.y, -cz);
                break;
        }
        if (instance != null) {
            instance.transform.set(getMatrix()).translate(instanceOffset.toVector());
        }
    }
}
