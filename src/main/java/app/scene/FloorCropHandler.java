package app.scene;

import app.background.TaskRunnable;

import core.EventHub;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.SimpleObj;
import com.talrerel.toolbox.editiontools.component_manager.ComponentManager;
import com.talrerel.toolbox.editiontools.component_manager.Entity;

import transform.ComponentKeys;
import transforms.TransformComponent;

import scenes.SceneHolder;

import frame.FrameEvents;

import items.ChangeType;
import items.Item;
import items.MeshKind;
import items.Orientation;

import meshes.MeshData;
import meshes.MeshItem;

import render.RenderHub;

import meshcomponents.ComponentKind;
import meshcomponents.MeshComponent;

import render.geometry.GeometryRenderer;

import math.transform.MatrixValue;

import objects.MaskObject;
import app.room.RoomObj;

import geometry.Bounds;

import app.math.Point3D;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector4;

import components.ComponentIds;
import components.PositionComponent;

import crop.CropComponent;
import crop.CropEffect;
import crop.CropKeys;
import crop.CropRenderKeys;

import actions.ModelAction;

import logging.Logs;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * CropMaskHandler of the flooring app: keeps a mask per mesh item and crops
 * the scene with the mask of the floor.
 */
public final class FloorCropHandler implements CropMaskHandler {

  /**
   * Maps a mesh item ID to its MeshComposite. Any non-REMOVED change adds an entry; REMOVED or
   * clearWrappers takes it out.
   */
  public final HashMap wrappers = new HashMap();

  /**
   * Mask of the current floor. It is null while no floor is set, and then applyCropTo enables
   * nothing.
   */
  public SimpleObj cropMask;

  // Id of the mesh item used as floor.
  public String floorId;

  /**
   * Set by dispose and never reset; from then on applyChange ignores every change.
   */
  public boolean disposed = false;

  @Override
  public final void dispose() {
    // The flag is set before clearing, so any later applyChange returns at once.
    disposed = true;
    clearWrappers();
  }

  public final void clearWrappers() {
    Iterator wrappersIt = wrappers.values().iterator();
    while (wrappersIt.hasNext()) {
      MeshComposite dispose = (MeshComposite) wrappersIt.next();
      // Each composite is removed before the map drops its reference.
      dispose.remove();
    }
    wrappers.clear();
  }

  @Override
  public final void clearCropEffects(final Iterable rooms) {
    Iterator roomsIterable = rooms.iterator();

    // Disable the crop effect on flooring rooms
    while (roomsIterable.hasNext()) {
      var room = (RoomObj) roomsIterable.next();

      // Null rooms and non-flooring rooms are skipped.
      if (room != null && room.roomConfig.isFlooring) {
        room.disableCropEffect();
      }
    }

    // With the floor forgotten, the next change sets a crop mask only when the item itself is a
    // floor.
    floorId = null;

    // Invalidate the scene cache
    if (SceneHolder.getInstance().scene != null) {
      (SceneHolder.getInstance()).scene.cache.clear();
    }

    // Releases the old mask's crop effect before dropping the mask.
    if (cropMask != null) {
      CropComponent cropComponent =
          (CropComponent) cropMask.requireComponent(CropKeys.CROP_EFFECT);

      if (cropComponent != null) {
        cropComponent.release();
      }
      cropMask = null;
    }

    FrameEvents event = FrameEvents.PRE_RENDER;
    // Queued for the pre-render phase; ArrayDeque.push puts it at the head of the deque.
    androidx.constraintlayout.helper.widget.a_2 task = new androidx.constraintlayout.helper.widget.a_2(19, this);
    ((ArrayDeque) RenderHub.instance.queues.get(event)).push(task);
  }

  @Override
  public final void applyCropTo(final RoomObj room) {
    // Does nothing until a floor mask exists.
    if (cropMask != null && room.roomConfig.isFlooring) {
      room.enableCropEffect();
    }
  }

  @Override
  public final void update(
      MeshItem item, ChangeType change, EventHub events) {

    // The item must not be UNKOWN
    if (item.getOrientation() != Orientation.UNKOWN) {

      // Items of UNKOWN orientation are ignored. Other changes are queued for pre-render and are
      // not applied during this call.
      var event = FrameEvents.PRE_RENDER;

      TaskRunnable runnable =
          new TaskRunnable(this, item, change, events, 5);

      ((ArrayDeque) RenderHub.instance.queues.get(event)).push(runnable);
    }
  }

  private void applyChange(
      Item item, ChangeType change, Iterable rooms) {
    // A disposed handler ignores changes, including those queued before dispose.
    if (disposed) {
      return;
    }

    // The item must be a MeshItem.
    var itemMesh = (MeshItem) item;
    var id = itemMesh.id;

    // REMOVE
    if (change == ChangeType.REMOVED) {
      // Removing an unknown ID does nothing.
      if (wrappers.containsKey(id)) {
        MeshComposite composite = (MeshComposite) wrappers.remove(id);
        composite.remove();
      }
      // Removing the floor item forgets its mask.
      if (id.equals(floorId)) {
        cropMask = null;
        floorId = null;
      }
      return;
    }

    // Get the composite of the item, or create it
    MeshComposite composite;

    if (wrappers.containsKey(id)) {
      composite = (MeshComposite) wrappers.get(id);
    } else {
      // The first change for an ID creates its composite, which is reused by later changes.
      composite = new MeshComposite();
      wrappers.put(id, composite);
    }

    // Refreshed on every change so the composite follows the latest item.
    composite.item = item;

    // SET A NEW POSITION FOR THE COMPOSITE.
    // Getting a copy of the transform of the item.
    MatrixValue matrix = new MatrixValue(itemMesh.invertedMatrix);

    // Get the position values from the matrix
    Point3D _translation = matrix.getPosition();

    Quaternion _rotation = new Quaternion();

    matrix.getRotation(_rotation, true);

    _rotation = new Quaternion(_rotation.x, _rotation.y, _rotation.z, _rotation.w);

    // Rebuild the transform from the rotation and the translation only
    MatrixValue transform = new MatrixValue(_rotation, _translation);

    ((TransformComponent) composite.getComponent(ComponentKeys.TRANSFORM)).setTransform(transform);

    // Scale the mask of the composite.
    Bounds bounds = ((MeshItem) composite.item).bounds;

    // The mask takes the item's bounds. For example, width 2 and height 3 give scale (2, 1, 3).
    float maskWidth = bounds.width;
    float maskHeight = bounds.height;

    // Vertical items get width 10000, so their mask reaches far beyond the mesh along that axis.
    if (itemMesh.getOrientation() == Orientation.VERTICAL) {
      // We increase the width of the cropping mask
      // if it is a vertical mesh
      maskWidth = 10000f;
    }

    // Height goes on the third axis; the second axis stays at 1.
    composite.mask.setScale(maskWidth, 1.0F, maskHeight, false);

    MeshData data = ((MeshItem) composite.item).meshData;

    // VERTEX INFO

    int vertexcount = data.vertexCount;

    float[] vertices = data.vertices;

    // Faces
    int indicesCount = data.faceCount * 3;

    int[] tmpIndices = data.indices;
    // The mesh takes short indices. Geometry is only filled under the 10000-vertex cap below, so
    // those indices fit in a short.
    short[] indices = new short[tmpIndices.length];

    int i = 0;
    while (i < tmpIndices.length) {
      indices[i] = (short) tmpIndices[i];
      i++;
    }

    // Each change replaces the mask object with a new, hidden one.
    composite.maskObj.remove();

    composite.maskObj = new MaskObject(composite);

    composite.maskObj.hide();

    MaskObject jObj = composite.maskObj;

    // Over 10000 vertices or over 30000 indices (10000 faces), the change is only logged and the
    // new mask gets no geometry.
    if (vertexcount > 10000 || indicesCount > 30000) {
      String s = "Too many faces for mesh: " + jObj;
      Object[] args = new Object[0];
      int level = Logs.level;
      // The message is split so that every line is logged with the [3D] prefix.
      String[] lines = com.bumptech.glide.c_2.D("[3D] %s %s %s", "", "", com.bumptech.glide.c_2.D(s, args))
          .split("\n");
      for (String line : lines) {
        com.bumptech.glide.c_2.v("[3D]: " + line);
      }
    } else {
      // The mesh component is built once per mask object; the geometry is filled on every accepted
      // change.
      if (jObj.renderer == null) {
        // Create the component
        long propertyMask =
            ComponentKind.COMPONENT_POSITION.value;

        MeshComponent component =
            new MeshComponent(
                vertexcount,
                vertices,
                indicesCount,
                indices,
                propertyMask,
                (Vector4) (jObj.color));

        // Attach the component to the mask
        ComponentManager.addComponent(
            jObj, new ModelAction(0, component));

        // This mask is not selectable
        jObj.setSelectable(false);

        // Keep the renderer of the position component
        jObj.renderer =
            ((PositionComponent)
                    jObj.getComponent(ComponentIds.POSITION))
                .position;
      }

      ((GeometryRenderer) jObj.renderer).fillMesh(vertices, vertexcount, indicesCount, indices);
    }

    // The floor mesh item, or the current floor, gives the crop mask
    MeshKind kind =
        itemMesh.isFloor
            ? MeshKind.GROUND
            : MeshKind.UNKOWN;

    // A floor item, or any change to the current floor item, makes its mask the crop mask. A later
    // floor item replaces the earlier one.
    if (kind == MeshKind.GROUND || id.equals(floorId)) {
      // Also, configure the composite mask
      // to be the mask of the 3D scene.

      if (jObj == null) {
        String s1 = "Cannot set a null mask!";
        throw new NullPointerException(s1);
      }

      cropMask = jObj;

      // Enable the crop effect on flooring rooms
      Iterator roomsIt = rooms.iterator();
      while (roomsIt.hasNext()) {
        var room = (RoomObj) roomsIt.next();
        if (room == null) {
          continue;
        }
        if (room.roomConfig.isFlooring) {
          room.enableCropEffect();
        }
      }

      jObj.addCropMask(true);

      // Update the floor reference
      floorId = id;
    }

    // Collects the masks of every vertical item, not just the changed one, so their crop effects
    // are reapplied on each change.
    Collection values = wrappers.values();

    ArrayList beCollection = new ArrayList();

    for (MeshComposite meshComposite : (Iterable<MeshComposite>) values) {

      // Only composites of vertical mesh items are kept
      boolean vertical = false;

      if (meshComposite.item != null
          && ((MeshItem) meshComposite.item).getOrientation() == Orientation.VERTICAL) {
        vertical = true;
      }
      if (!vertical) {
        continue;
      }

      // Only vertical items reach this point, so the mask node is the one added.
      beCollection.add(
          ((MeshItem) meshComposite.item).getOrientation() == Orientation.VERTICAL
              ? meshComposite.mask
              : meshComposite.maskObj);
    }

    // The rooms parameter is reused for the mask list; the rooms are not read after this point.
    rooms = beCollection;

    Iterator be = rooms.iterator();

    while (be.hasNext()) {
      var mask = (Entity) be.next();

      ((CropEffect) mask.requireComponent(CropRenderKeys.CROP)).apply();
    }
  }

  /**
   * Static entry point that lets callers outside the class reach the private applyChange.
   */
  public static void applyChange(
      FloorCropHandler handler, Item item, ChangeType change, Iterable rooms) {
    handler.applyChange(item, change, rooms);
  }
}
