package app.scene;

import core.EventHub;

import items.ChangeType;

import meshes.MeshItem;

import app.room.RoomObj;

/**
 * Manages the crop masks of the scene.
 */
public interface CropMaskHandler {
  /** Clears the crop effects of the given rooms. */
  void clearCropEffects(final Iterable rooms);
  /**
   * Applies the current crop mask, if one exists, to a single room.
   */
  void applyCropTo(final RoomObj room);

  void update(
      MeshItem item, ChangeType change, EventHub events);

  void dispose();
}
