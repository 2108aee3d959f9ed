package transforms;

import app.events.Listener;
import com.badlogic.gdx.math.Vector4;
import com.talrerel.toolbox.editiontools.component_manager.Component;
import com.talrerel.toolbox.editiontools.component_manager.ComponentRegistry;
import java.util.ArrayList;
import java.util.List;
import math.transform.MatrixValue;

/**
 * Where an entity stands: its local transform, the transform it is drawn with, the size of its
 * footprint and its colour. Listeners are told (with the component) each time the transform is set.
 */
public final class TransformComponent implements Component, components.MatrixComponent {
  /** The type id entities keep this component under. */
  public static final int TYPE = ComponentRegistry.register(null);

  /** The size of the footprint along x and z. */
  public float width;
  public float depth;
  /** The transform the entity is drawn with. */
  public final MatrixValue matrix;
  /** The transform set for the entity, before any parent's. */
  public final MatrixValue localMatrix;
  public final Vector4 color;
  /** The scene object this component places; null for an entity that is no scene object. */
  public com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj node;
  public final List<Listener> listeners = new ArrayList<>();
  private boolean enabled = true;

  public TransformComponent(final float width, final float depth, final MatrixValue matrix, final Vector4 color) {
    this.width = width;
    this.depth = depth;
    this.matrix = matrix;
    this.localMatrix = new MatrixValue(matrix);
    this.color = color;
  }

  public void addListener(final Listener listener) {
    listeners.add(listener);
  }

  /** Same as {@link #addListener(Listener)}. */
  public void addTransformListener(final Listener listener) {
    addListener(listener);
  }

  /** The position under the parent: the translation of the local transform. */
  public app.math.Point3D getPosition() {
    return new app.math.Point3D(localMatrix.getTranslation(new com.badlogic.gdx.math.Vector3()));
  }

  /** Sets the transform (local and drawn) and tells the listeners. */
  /** Takes an edition's matrix as the object's new transform. */
  @Override
  public void apply(final MatrixValue value) {
    setTransform(value);
  }

  public void setTransform(final MatrixValue transform) {
    localMatrix.set(transform);
    matrix.set(transform);
    for (final Listener listener : new ArrayList<>(listeners)) {
      listener.onUpdate(this);
    }
  }

  /** Puts the transform under parent's: drawn = parent × local. */
  public void applyParent(final MatrixValue parent) {
    matrix.set(parent).mul(localMatrix);
  }

  @Override
  public int getTypeId() {
    return TYPE;
  }

  public boolean isEnabled() {
    return enabled;
  }

  @Override
  public void enable() {
    enabled = true;
  }

  @Override
  public void disable() {
    enabled = false;
  }

  @Override
  public void dispose() {
    listeners.clear();
  }
}
