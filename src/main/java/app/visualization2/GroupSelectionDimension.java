/*
 * Measures either a whole root object or a grouped furniture subset chosen by selection. Selecting
 * a grouped piece under the root sets selectedRoot to its top group, rebuilds the box around that
 * group and highlights its shadable objects. Selecting a piece of that group again, or a group
 * with a member matching the dispatcher test, clears the choice. rebuild turns the target's
 * rotation into the basis for updateTransform, redraws, and reports the size converted to the
 * dimension component's unit.
 */
package app.visualization2;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.Shadable;
import com.talrerel.toolbox.editiontools.component_manager.ComponentHolder;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.bounds.BoundsAccumulator;
import app.collections.FlagSet;
import app.compare.ComponentTypes;
import app.math.Point3D;
import app.compare.DimensionComponent;
import app.dimension.MeasureUnit;
import app.scene.tree.NodePath;
import transforms.TransformComponent;
import transform.ComponentKeys;
import app.room.Furniture2;
import app.room.RoomObj;
import app.selection.SelectionGroup;
import app.sequence.Finder;
import sequence.Sequence;
import app.tasks.FontStyle;
import app.view.ViewState;
import measure.BoxDimensionView;
import math.transform.MatrixValue;

public final class GroupSelectionDimension
  extends DimensionDisplay {

  public GroupSelectionDimension(
    final FontStyle config,
    final RoomObj grid,
    final ViewState cam
  ) {
    super(config, grid, cam);
  }

  @Override
  public final void onObjectChanged(final Furniture2 spot) {
    final RoomObj room = this.root;
    // Changes under this presenter's root are forwarded as a selection of the root itself.
    if (room != null && spot.getRootParent() == room) {
      onObjectSelected(room);
    }
  }

  @Override
  public final void onObjectsChanged(final Map map) {
    // onObjectSelected is called once when any key has this root as its root parent.
    final Set keys = map.keySet();
    final Iterator iter = keys.iterator();
    while (iter.hasNext()) {
      final RoomObj key = (RoomObj) iter.next();
      final RoomObj room = key.getRootParent();
      if (room == this.root) {
        onObjectSelected(room);
        break;
      }
    }
  }

  @Override
  public final void onObjectSelected(final RoomObj spot) {
    if (spot == null) {
      return;
    }
    final RoomObj room = this.root;

    // Only react to the root itself or to objects found under it
    final boolean fromSelectedGroup =
      (room == spot) ||
      (
          room
            .getRootParent()
            .id ==
          spot
            .getRootParent()
            .id &&
          room.findChildById(spot.id) != null
      );

    if (!fromSelectedGroup) {
      return;
    }

    // Ungrouped or non-furniture objects leave the current selection unchanged.
    if (!(spot instanceof Furniture2) || !((Furniture2) spot).getGroupState().grouped) {
      return;
    }

    // Selecting the current group again clears the selection
    final FlagSet stuff = new FlagSet();
    boolean alreadySelected = false;
    // stuff first holds the previous group's objects, used only for this test. It is cleared and
    // refilled with the new group's objects below.
    if (this.selectedRoot != null) {
      this.selectedRoot.collectObjects(stuff);
      alreadySelected = stuff.contains(spot);
    }

    final FlagSet siblings = new FlagSet();
    spot.collectObjects(siblings);
    boolean hasIncompatibleMember = Finder.any(siblings, new KindDispatcher(22));

    // Either case clears selectedRoot, rebuilds around the whole root and drops highlights. For
    // example, clicking a piece of the group already shown switches back to the full measurement.
    if (alreadySelected || hasIncompatibleMember) {
      this.selectedRoot = null;
      rebuild();
      room.deselect(SelectionGroup.SELECTION_GROUP_1);
      return;
    }

    stuff.clear();
    // The top group of spot, not spot itself, becomes the measured target, so picking any nested
    // piece measures the outermost group.
    this.selectedRoot = ((Furniture2) spot).getTopGroup();
    rebuild();

    // Old highlights are cleared before the new group's shadable objects are selected, so only the
    // current group stays highlighted.
    room.deselect(SelectionGroup.SELECTION_GROUP_1);
    this.selectedRoot.collectObjects(stuff);
    final Iterator actualIter = stuff.iterator();
    while (actualIter.hasNext()) {
      final BasicObj obj = (BasicObj) actualIter.next();
      if (obj instanceof Shadable) {
        obj.select(SelectionGroup.SELECTION_GROUP_1);
      }
    }
  }

  // SELECTION ROOT
  public RoomObj selectedRoot = null;

  @Override
  public final void rebuild() {
    // Measures selectedRoot when it is set, otherwise the whole root. The superclass constructor
    // already calls this before selectedRoot's initializer runs, when the field holds its default
    // null. Translation is cleared from the copied matrix because updateTransform adds the root
    // position itself.
    final MatrixValue basis;
    final Sequence path;

    final ComponentHolder selected = selectedRoot;
    final RoomObj room = root;

    if (selected != null) {
      basis =
        new MatrixValue(
          ((TransformComponent) selected.getComponent(ComponentKeys.TRANSFORM)).matrix
        );
      basis.setTranslation(0f, 0f, 0f);
      path = NodePath.of(selectedRoot.rootNode);
    } else {
      basis =
        new MatrixValue(
          ((TransformComponent) room.getComponent(ComponentKeys.TRANSFORM)).matrix
        );
      basis.setTranslation(0f, 0f, 0f);
      path = room.rootNode;
    }

    updateTransform(path, basis);
    rebuildDisplay(viewState);

    // Show the size in the configured unit
    if (room != null) {
      final MeasureUnit unitParams = ((BoxDimensionView) room
        .model
        .getComponent(ComponentTypes.DIMENSION)).settings.unit;
      final Point3D size = new Point3D(
          box.getSize()
        );

      // The box size is scaled by the unit's factor before display; for example, a factor of 0.1
      // shows a 1200 extent as 120.
      size.scale(unitParams.conversionFromMm);
      showSize(size, unitParams.symbol);
    }
  }

  /**
   * A missing external model box counts as empty, the same as an unset one.
   */
  private static boolean isBoxEmpty(final BasicObj obj) {
    final BoundsAccumulator box = obj.getExternalModelBB();
    if (box == null) {
      return true;
    }

    return box.isUnset();
  }

  public static boolean isEmptyStatic(final BasicObj obj) {
    return isBoxEmpty(obj);
  }
}
