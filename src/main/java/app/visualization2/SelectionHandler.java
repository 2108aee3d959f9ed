/*
 * Tracks which room object the inherited DimensionDisplay measures and moves that object as the
 * scene changes. Change, selection and pick callbacks may replace root with its root parent or
 * with the picked object, and then call rebuild. rebuild reads that object's local transform and
 * applies it to the root node, widens box in OVERALL mode, refreshes the display, and finally
 * shows a label chosen by the display mode.
 */
package app.visualization2;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.ComposedObj;
import com.talrerel.toolbox.editiontools.component_manager.Entity;

import java.util.Map;
import java.util.Set;

import app.room.Furniture2;
import app.room.RoomObj;
import app.continuation.JsonBuilderHelper;
import app.tasks.DisplayMode;
import app.tasks.FontStyle;
import app.util.Checks;

import transform.ComponentKeys;
import transforms.TransformComponent;

import app.bounds.BoundsAccumulator;

import app.dimension.ComponentData;
import app.dimension.MeasureUnit;

import app.measure.MeasureKeys;
import app.measure.MeasureSettings;

import math.transform.MatrixValue;

import app.math.Point3D;

import app.view.ViewState;

import app.selection.SelectionGroup;

public final class SelectionHandler extends DimensionDisplay {
  /**
   * This field hides DimensionDisplay's root, so plain root means this field while super.root
   * reads the inherited one, which none of these methods reassign.
   */
  public RoomObj root;

  public SelectionHandler(final FontStyle options, final RoomObj root, final ViewState context) {
    super(options, root, context);
    this.root = root;
  }

  @Override public final void onObjectChanged(final Furniture2 furniture2) {
    final RoomObj parent = root.getRootParent();
    // Root parents are compared by reference; a null root parent leaves root unchanged, and no
    // rebuild runs when root already is its own root parent.
    if (parent != null && furniture2.getRootParent() == parent) {
      final RoomObj rootParent = root.getRootParent();
      if (rootParent != root) {
        root = rootParent;
        rebuild();
      }
    }
  }

  @Override public final void onSelectionChanged(final Map map) {
    // Only the map's keys are read, and each key that shares root's root parent may move root up
    // and trigger a rebuild.
    for (final RoomObj room : (Set<RoomObj>) map.keySet()) {
      if (room.getRootParent() == root.getRootParent()) {
        final RoomObj rootParent = root.getRootParent();
        if (rootParent != root) {
          root = rootParent;
          rebuild();
        }
      }
    }
  }

  @Override public final void onObjectSelected(final RoomObj selected) {
    if (selected == null) {
      return;
    }
    final RoomObj target = super.root;
    // Continues only if selected is super.root itself, or if it shares its root parent's roomId
    // and can be found by id under super.root.
    if (target != selected && !(selected.getRootParent().roomId == target.getRootParent().roomId
        && target.findChildById(selected.roomId) != null)) {
      return;
    }
    if (selected.getRootState().active && selected != root) {
      if (selected != root) {
        root = selected;
        rebuild();
      }
      final ComposedObj rootParent = root.getRootParent();
      final SelectionGroup group = SelectionGroup.SELECTION_GROUP_1;
      // The group is cleared on the root parent before selected is added to it.
      rootParent.deselect(group);
      selected.select(group);
    }
  }

  @Override public final void rebuild() {
    final Entity root = this.root;
    final RoomObj target = super.root;
    final MatrixValue matrix = ((TransformComponent) (root == null ? target : root)
        .getComponent(ComponentKeys.TRANSFORM)).localMatrix;
    final MatrixValue mutableCopy = new MatrixValue(matrix);
    mutableCopy.translate(0.0f, 0.0f, 0.0f);
    final Entity model = target.model;
    final int type = MeasureKeys.MEASURE;
    final ComponentData component = (ComponentData) model.getComponent(type);
    // The transform is pushed to the root node before box is read below.
    updateTransform(target.getRootParent().rootNode, mutableCopy);
    final MeasureUnit unit = component.settings.unit;
    final BoundsAccumulator box = this.box;
    if (this.mode == DisplayMode.OVERALL) {
      // Grow the bounds by the margin and the extent, both converted to millimetres
      final Point3D point = box.getPoint();
      final Point3D margin = component.settings.margin;
      final Point3D scaledMargin = new Point3D(Checks.notNull(margin, margin));
      scaledMargin.scale(unit.conversionToMm);
      point.add(scaledMargin.x, scaledMargin.y, scaledMargin.z);
      final Point3D extent = component.extent;
      final Point3D scaledExtent = new Point3D(Checks.notNull(extent, extent));
      scaledExtent.scale(unit.conversionToMm);
      point.add(scaledExtent.x, scaledExtent.y, scaledExtent.z);
      box.include(point);
    }
    // rebuildDisplay runs after the OVERALL adjustment, and the measure component is fetched again
    // afterwards to build the label.
    this.rebuildDisplay(this.viewState);
    final ComponentData component2 = (ComponentData) target.model.getComponent(type);
    final MeasureUnit unit2 = component2.settings.unit;
    final MeasureSettings settings = component2.settings;
    // Branches follow DisplayMode's ordinal, so reordering its constants changes which label
    // appears; ordinals above 1 show no label.
    switch (this.mode.ordinal()) {
      case 0: {
        final Point3D offset = settings.offset;
        showLabel(Checks.notNull(offset, offset), unit2.symbol);
        break;
      }
      case 1: {
        final Point3D size = settings.size;
        final Point3D sizeCopy = new Point3D(Checks.notNull(size, size));
        // Example: with sharedFlag false, target inactive and a non-zero box point, a zero size
        // with the REBEL unit is shown as 3275 on each axis, and a non-zero size shows nothing;
        // any other case shows computeBounds converted with conversionFromMm.
        if (!sharedFlag && !target.getRootState().active
            && (!JsonBuilderHelper.isZero(box.getPoint())
                || JsonBuilderHelper.isZero(sizeCopy) && !JsonBuilderHelper.isInfinite(sizeCopy))) {
          if (JsonBuilderHelper.isZero(sizeCopy)) {
            if (unit2 == MeasureUnit.REBEL) {
              sizeCopy.set(3275.0f, 3275.0f, 3275.0f);
            }
            showLabel(sizeCopy, unit2.symbol);
          }
          break;
        }
        final Point3D computeBounds = computeBounds();
        final Point3D point2 = new Point3D(computeBounds);
        point2.scale(unit2.conversionFromMm);
        showLabel(point2, unit2.symbol);
        break;
      }
      default:
        break;
    }
  }
}
