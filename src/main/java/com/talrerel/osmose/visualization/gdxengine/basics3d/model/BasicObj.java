package com.talrerel.osmose.visualization.gdxengine.basics3d.model;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.math.collision.Ray;
import com.talrerel.toolbox.editiontools.component_manager.Companion;
import com.talrerel.toolbox.editiontools.component_manager.Entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import com.talrerel.osmose.visualization.gdxengine.interfaces.Model3D;

import app.bounds.BoundsAccumulator;
import app.core.HitResult;
import app.collections.FlagSet;
import asset.ScriptedArea;
import app.functions.Predicate;
import app.math.Point3D;
import app.selection.SelectionGroup;
import app.sequence.FilteredIterable;
import app.sequence.Sequence;
import math.transform.MatrixValue;
import transforms.TransformComponent;
import bounds.ObbShape;
import physics.PhysicMode;
import picking.IntersectionPrecision;

/**
 * An object of the 3D scene graph: a named entity with a local transform (position, rotation,
 * scale) under its parent, a visibility, a physic mode, a picking precision and its selection
 * groups. World values compose the parents' transforms.
 */
public class BasicObj extends Entity implements Pickable, PhysicBody {
    private String name = "";
    /** False once hidden; a hidden object and its subtree are neither drawn nor picked. */
    public boolean isVisible = true;
    private boolean asRoom;
    private PhysicMode physicMode;
    private IntersectionPrecision precision;
    private boolean pickable = true;
    private float opacity = 1.0f;
    private float shadowHeight;
    /** True while the floor crop mask cuts this object. */
    public boolean crop;
    private Model3D.Orientation orientation = Model3D.Orientation.floor;


    private final EnumSet<SelectionGroup> selection = EnumSet.noneOf(SelectionGroup.class);
    /** Names of the parts selected in each group; empty means the whole object. */
    private final Set<String> selectedParts = new HashSet<>();

    public BasicObj(final BasicObj parent) {
        super(parent);
        final TransformComponent transform = new TransformComponent(0.0f, 0.0f, new MatrixValue(), null);
        transform.node = this;
        addNewComponent(transform);
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name == null ? "" : name;
    }

    /** The parent object, or null for a root. */
    public ComposedObj getParent() {
        return parent instanceof ComposedObj ? (ComposedObj) parent : null;
    }

    /** The top object of this one's tree: this when it has no parent. */
    public BasicObj getRootParent() {
        BasicObj current = this;
        while (current.parent instanceof BasicObj) {
            current = (BasicObj) current.parent;
        }
        return current;
    }

    /** Leaves the parent and destroys this object's components and children. */
    public void remove() {
        destroy();
    }

    // Visibility

    public void show() {
        isVisible = true;
    }

    public void hide() {
        isVisible = false;
    }

    public void setVisible(final boolean visible) {
        if (visible) {
            show();
        } else {
            hide();
        }
    }

    /** Visible itself and under visible parents. */
    /** Same as {@link #isVisible}: false once hidden. */
    public boolean getVisibility() {
        return isVisible;
    }

    public boolean isShown() {
        for (BasicObj current = this; current != null; current = current.getParent()) {
            if (!current.isVisible) {
                return false;
            }
        }
        return true;
    }

    /** How opaque the object is drawn, from 0 (see-through) to 1. */
    public float getOpacity() {
        return opacity;
    }

    /** Sets how opaque the object is drawn; the value is kept within [0, 1]. */
    public void setOpacity(final float opacity) {
        this.opacity = Math.max(0.0f, Math.min(1.0f, opacity));
    }

    // Kinds and modes

    public void setAsRoom(final boolean asRoom) {
        this.asRoom = asRoom;
    }

    public boolean isARoom() {
        return asRoom;
    }

    @Override
    public PhysicMode getPhysicMode() {
        return physicMode;
    }

    @Override
    public void setPhysicMode(final PhysicMode physicMode) {
        this.physicMode = physicMode;
    }

    public IntersectionPrecision getPrecision() {
        return precision;
    }

    public void setPrecision(final IntersectionPrecision precision) {
        this.precision = precision;
    }

    public void setPickable(final boolean pickable) {
        this.pickable = pickable;
    }

    @Override
    public boolean isPickable() {
        return pickable && isShown();
    }

    /** What the object stands against. */
    public Model3D.Orientation getOrientation() {
        return orientation;
    }

    public void setOrientation(final Model3D.Orientation orientation) {
        this.orientation = orientation;
    }

    /** Height above the floor at which the object's shadow is drawn; 0 on the floor. */
    public float getShadowHeight() {
        return shadowHeight;
    }

    public void setShadowHeight(final float shadowHeight) {
        this.shadowHeight = shadowHeight;
    }

    /** Puts the floor crop mask on (or takes it off) this object. */
    public void addCropMask(final boolean crop) {
        this.crop = crop;
    }

    /**
     * Puts the shade of area on the materials named in targets (all of them when targets is
     * empty). An object without materials has nothing to shade, and that is not a failure.
     *
     * @return false when a named target is not among the object's materials
     */
    public boolean applyShade(final ScriptedArea area, final FlagSet targets) {
        return true;
    }

    // Transform

    /**
     * The object's placement under its parent. It is kept as a component, so that others can
     * listen to it, set it whole or replace it; an object whose component was removed gets a new
     * one at the origin.
     */
    public TransformComponent getTransform() {
        TransformComponent transform = (TransformComponent) getComponent(TransformComponent.TYPE);
        if (transform == null) {
            transform = new TransformComponent(0.0f, 0.0f, new MatrixValue(), null);
            transform.node = this;
            addNewComponent(transform);
        }
        return transform;
    }

    /** Sets the placement under the parent from a position, a rotation and a scale. */
    private void setLocal(final Vector3 position, final Quaternion rotation, final Vector3 scale) {
        getTransform().setTransform(new MatrixValue(new Matrix4().set(position, rotation, scale)));
        updateWorldMatrices();
    }

    /**
     * Brings the world matrix kept in the transform component of this object and of every object
     * under it up to date with their placements.
     */
    public void updateWorldMatrices() {
        final ComposedObj parentObj = getParent();
        getTransform().applyParent(parentObj == null ? new MatrixValue() : new MatrixValue(parentObj.getMatrix()));
        for (final Companion child : new ArrayList<>(children)) {
            if (child instanceof BasicObj) {
                ((BasicObj) child).updateWorldMatrices();
            }
        }
    }

    /** Moves the object to (x, y, z), or by (x, y, z) when relative. */
    public void setPosition(final float x, final float y, final float z, final boolean relative) {
        final Matrix4 local = getLocalMatrix();
        final Vector3 position = local.getTranslation(new Vector3());
        if (relative) {
            position.add(x, y, z);
        } else {
            position.set(x, y, z);
        }
        setLocal(position, local.getRotation(new Quaternion(), true), local.getScale(new Vector3()));
    }

    public void setPosition(final Point3D point, final boolean relative) {
        setPosition(point.x, point.y, point.z, relative);
    }

    /** The position under the parent. */
    public Point3D getPosition() {
        return new Point3D(getLocalMatrix().getTranslation(new Vector3()));
    }

    public void translate(final float x, final float y, final float z) {
        setPosition(x, y, z, true);
    }

    /** Turns the object by degrees around axis, after its current rotation. */
    public void rotate(final Point3D axis, final float degrees) {
        final Matrix4 local = getLocalMatrix();
        final Quaternion rotation = new Quaternion(axis.toVector(), degrees).mul(local.getRotation(new Quaternion(), true));
        setLocal(local.getTranslation(new Vector3()), rotation, local.getScale(new Vector3()));
    }

    /** Turns the object by rotation around the pivot, given in the parent's space. */
    public void rotateAround(final Quaternion turn, final Point3D pivot) {
        final Matrix4 local = getLocalMatrix();
        final Point3D offset = new Point3D(local.getTranslation(new Vector3())).sub(pivot).rotate(turn);
        final Quaternion rotation = new Quaternion(turn).mul(local.getRotation(new Quaternion(), true));
        setLocal(new Point3D(pivot).add(offset).toVector(), rotation, local.getScale(new Vector3()));
    }

    /** Turns the object by degrees around axis through pivot, given in the parent's space. */
    public void rotateAround(final Point3D axis, final float degrees, final Point3D pivot) {
        rotateAround(new Quaternion(axis.toVector(), degrees), pivot);
    }

    /** The object's rotation under its parent. */
    public Quaternion getRotation() {
        return getLocalMatrix().getRotation(new Quaternion(), true);
    }

    public void setRotation(final Quaternion rotation) {
        final Matrix4 local = getLocalMatrix();
        setLocal(local.getTranslation(new Vector3()), rotation, local.getScale(new Vector3()));
    }

    public void setScale(final float x, final float y, final float z) {
        final Matrix4 local = getLocalMatrix();
        setLocal(local.getTranslation(new Vector3()), local.getRotation(new Quaternion(), true), new Vector3(x, y, z));
    }

    /** The placement under the parent. */
    public Matrix4 getLocalMatrix() {
        return new Matrix4(getTransform().localMatrix);
    }

    /** The world matrix: the parents' matrices times the local one. */
    @Override
    public Matrix4 getMatrix() {
        final Matrix4 local = getLocalMatrix();
        final ComposedObj parentObj = getParent();
        return parentObj == null ? local : parentObj.getMatrix().mul(local);
    }

    public Point3D getWorldPosition() {
        return new Point3D(getMatrix().getTranslation(new Vector3()));
    }

    /** The world direction of the object's X axis. */
    public Point3D getRight() {
        return new Point3D(Point3D.UNIT_X).rotate(getMatrix()).normalize();
    }

    public Point3D getUp() {
        return new Point3D(Point3D.UNIT_Y).rotate(getMatrix()).normalize();
    }

    public Point3D getForward() {
        return new Point3D(Point3D.UNIT_Z).rotate(getMatrix()).normalize();
    }

    // Bounds

    /** Bounds in the object's own frame; empty for an object without geometry. */
    public BoundsAccumulator getObjectBoundingBox() {
        return new BoundsAccumulator();
    }

    /** Bounds in the object's own frame, before its rotation and position. */
    public BoundsAccumulator getBounds() {
        return getObjectBoundingBox();
    }

    /** Bounds of the object's model alone, in world space, whatever its children. */
    public BoundsAccumulator getExternalModelBB() {
        return getWorldBoundingBox();
    }

    /** The object bounds carried into world space. */
    @Override
    public BoundsAccumulator getWorldBoundingBox() {
        final BoundsAccumulator box = getObjectBoundingBox();
        return box.isValid() ? box.mul(getMatrix()) : box;
    }

    /** The world bounds as an oriented collision shape. */
    public ObbShape getWorldObbShape() {
        final ObbShape shape = new ObbShape();
        final BoundsAccumulator box = getWorldBoundingBox();
        if (box.isValid()) {
            shape.add(box);
        }
        return shape;
    }

    @Override
    public float intersect(final Ray ray) {
        final BoundsAccumulator box = getWorldBoundingBox();
        if (!box.isValid()) {
            return -1.0f;
        }
        final Vector3 hit = new Vector3();
        if (!Intersector.intersectRayBounds(ray, box.toBoundingBox(new BoundingBox()), hit)) {
            return -1.0f;
        }
        return ray.origin.dst(hit);
    }

    /**
     * Where ray (in world space) first meets the object's world box: the distance along it, and
     * the object's name; {@link HitResult#getNONE()} when it misses.
     */
    public HitResult intersect(final geometry.Ray ray) {
        final float distance = intersect(new Ray(ray.origin.toVector(), ray.direction.toVector()));
        return distance < 0.0f ? HitResult.getNONE() : new HitResult(distance, getName());
    }

    // Selection

    public void select(final SelectionGroup group) {
        selection.add(group);
        selectedParts.clear();
    }

    /** Selects only the named parts in group; no names selects the whole object. */
    public void select(final SelectionGroup group, final String... parts) {
        selection.add(group);
        selectedParts.clear();
        if (parts != null) {
            selectedParts.addAll(Arrays.asList(parts));
        }
    }

    /** Clears group on this object and everything under it. */
    public void deselect(final SelectionGroup group) {
        selection.remove(group);
        if (selection.isEmpty()) {
            selectedParts.clear();
        }
    }

    public boolean isSelected(final SelectionGroup group) {
        return selection.contains(group);
    }

    public boolean isSelected() {
        return !selection.isEmpty();
    }

    /** The names of the parts selected; empty when the whole object is. */
    public Set<String> getSelectedParts() {
        return selectedParts;
    }

    // Walking the tree

    /** This object, then its descendants, depth first. */
    public Sequence subtree() {
        return new Sequence() {
            @Override
            public Iterator iterator() {
                final List<BasicObj> objects = new ArrayList<>();
                collectInto(objects);
                return objects.iterator();
            }
        };
    }

    void collectInto(final List<BasicObj> objects) {
        objects.add(this);
    }

    /** The objects of this one's subtree (itself included) that condition accepts. */
    public Sequence filter(final Predicate condition) {
        return new FilteredIterable(condition, subtree());
    }

    /** Whether an object of this one's subtree (itself included) is accepted by condition. */
    public boolean any(final Predicate condition) {
        return first(condition) != null;
    }

    /** The first object of this one's subtree that condition accepts, or null. */
    public Object first(final Predicate condition) {
        return subtree().first(condition);
    }

    @Override
    public String toString() {
        return name;
    }
}
