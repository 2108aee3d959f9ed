package app.scene;

import app.events.Transformer;

import items.AppType;

/**
 * Creates the CropMaskHandler matching an app type.
 */
public final class MaskHandlerFactory implements Transformer {
  @Override public Object transform(Object input) {
    AppType type = (AppType) input;
    // Only FLOORING_APP gets cropping; every other type, including null, gets the no-op handler.
    return type == AppType.FLOORING_APP ? new FloorCropHandler() : new NoOpCropMaskHandler();
  }
}
