/*
 * Names the three dimension presenters and builds the matching one for a configuration, room
 * object and camera.
 */
package app.visualization2;

import app.room.RoomObj;
import app.tasks.FontStyle;
import app.view.ViewState;

public enum DimensionType {
  FURNITURE_DIMENSION(new KindDispatcher(19)),
  FURNITURE_DIMENSION_ROTATION(new KindDispatcher(20)),
  MODULAR_DIMENSION(new KindDispatcher(21));

  private final SplashStateMapping constructor;

  private DimensionType(final SplashStateMapping constructor) {
    this.constructor = constructor;
  }

  public DimensionDisplay construct(
    final FontStyle config,
    final RoomObj grid,
    final ViewState cam
  ) {
    DimensionDisplay ret;

    // The choice reads the kind number stored in the constant's dispatcher: 19 and 20 pick their
    // presenters, and any other value, including 21, builds a GroupSelectionDimension.
    switch (((KindDispatcher) constructor).kind) {
      case 19:
        ret = new AttributeFactory(config, grid, cam);
        break;
      case 20:
        ret = new SelectionHandler(config, grid, cam);
        break;
      default:
        ret = new GroupSelectionDimension(config, grid, cam);
        break;
    }

    return ret;
  }
}
