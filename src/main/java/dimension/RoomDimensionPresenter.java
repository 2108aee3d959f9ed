package dimension;

import app.bounds.BoundsAccumulator;
import app.collections.FlagSet;
import app.math.Point3D;
import app.room.Furniture2;
import app.room.RoomObj;
import app.tasks.FontStyle;
import app.view.ViewState;
import core.EventHub;
import java.util.Map;

/**
 * Presents the overall dimensions of the room: the box around every root furniture the hub knows,
 * as its width, height and depth.
 */
public final class RoomDimensionPresenter extends SceneObjectPresenter {
  public final EventHub hub;
  public final BoundsAccumulator box = new BoundsAccumulator();

  public RoomDimensionPresenter(final FontStyle style, final EventHub hub) {
    super(style);
    this.hub = hub;
    measure();
  }

  /** Sets the box around the world boxes of the hub's roots. */
  private void measure() {
    box.reset();
    for (final RoomObj root : hub.getRoots()) {
      final BoundsAccumulator bounds = root.getWorldBoundingBox();
      if (bounds.isValid()) {
        box.extend(bounds);
      }
    }
  }

  /** The width, height and depth of the box, as one point; nothing when the room is empty. */
  @Override
  public FlagSet computeEntries(final ViewState camera) {
    final FlagSet entries = new FlagSet();
    if (box.isValid()) {
      entries.add(new Point3D(box.getDimensions()));
    }
    return entries;
  }

  @Override
  public void onObjectChanged(final Furniture2 changed) {
    measure();
  }

  @Override
  public void onObjectsChanged(final Map changes) {
    measure();
  }

  /** Any furniture of the room changes the room's box. */
  @Override
  public void refreshFurniture(final Furniture2 furniture) {
    onObjectChanged(furniture);
  }

  @Override
  public BoundsAccumulator getBox() {
    return box;
  }

  /** A room presenter has no single root. */
  @Override
  public RoomObj getRoot() {
    return null;
  }
}
