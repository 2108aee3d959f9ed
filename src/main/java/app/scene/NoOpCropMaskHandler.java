/*
 * A CropMaskHandler whose four methods ignore their arguments and do nothing. MaskHandlerFactory
 * returns it for every app type other than the flooring one.
 */
package app.scene;

import core.EventHub;

import items.ChangeType;

import meshes.MeshItem;

import app.room.RoomObj;

/**
 * CropMaskHandler that does nothing.
 */
public final class NoOpCropMaskHandler implements CropMaskHandler {
  @Override
  public final void clearCropEffects(final Iterable rooms) {
  }

  @Override
  public final void applyCropTo(final RoomObj room) {
    /* nothing to do */
  }

  @Override
  public final void update(
      MeshItem item, ChangeType change, EventHub events) {
    /* nothing either... */
  }

  @Override
  public final void dispose() {
    return;
  }
}
