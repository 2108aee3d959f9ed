package app.visualization2;

import app.bounds.BoundsAccumulator;
import app.collection.Pair;
import app.compare.ComponentTypes;
import app.math.Point3D;
import app.room.RoomObj;
import app.scene.tree.NodeList;
import app.scene.tree.NodePath;
import app.scene.tree.NodeTree;
import app.sequence.MappedIterable;
import app.tasks.FontStyle;
import app.view.ViewState;
import math.transform.MatrixValue;
import measure.BoxDimensionView;
import transform.ComponentKeys;
import transforms.TransformComponent;

/**
 * The furniture dimension (DimensionType.FURNITURE_DIMENSION): measures every node of the root
 * furniture, turned as the root is, and shows the size in the unit of the root's dimension
 * settings.
 */
public final class AttributeFactory extends DimensionDisplay {

  public AttributeFactory(final FontStyle config, final RoomObj grid, final ViewState cam) {
    super(config, grid, cam);
  }

  /** The node a path leads to. */
  public static NodeList nodePathOf(final NodePath path) {
    return path.node;
  }

  /** True when the box of the (path, box) pair holds nothing. */
  public static boolean isBoxEmpty(final Pair pair) {
    return ((BoundsAccumulator) pair.second).isEmpty();
  }

  /**
   * The rotation and scale come from the root; the translation is cleared because updateTransform
   * places the box at the root position.
   */
  @Override
  public final void rebuild() {
    final RoomObj room = root;
    final MatrixValue basis = new MatrixValue(
        ((TransformComponent) room.getComponent(ComponentKeys.TRANSFORM)).matrix
    );
    basis.setTranslation(0f, 0f, 0f);
    // Every node reached from the root path, each node once
    updateTransform(
        new MappedIterable(new KindDispatcher(23), new NodeTree(room.rootNode)),
        basis
    );
    rebuildDisplay(viewState);

    if (room.model == null) {
      return;
    }
    final BoxDimensionView view = (BoxDimensionView) room.model.getComponent(ComponentTypes.DIMENSION);
    if (view == null || isBoxEmpty(new Pair(room, box))) {
      return;
    }
    // The box is measured in millimetres; the label shows it in the settings' unit.
    final Point3D size = new Point3D(box.getSize());
    size.scale(view.settings.unit.conversionFromMm);
    showSize(size, view.settings.unit.symbol);
  }
}
