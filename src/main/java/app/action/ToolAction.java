/*
 * Runs one of four operations on the current selection, chosen by the mode fixed at construction.
 * Delete, replace and shade all end in ObjectAction.dispatch with a matching DisplayMode; replace
 * and shade first put the UI in POI focus on the controller's viewport. Delete also updates the
 * rotate flag of a furniture parent. Rotate turns the current root a quarter turn in place,
 * refreshes its handles and announces the change through the event bus. Every mode does nothing
 * when selectionManager is null.
 */
package app.action;

import android.support.v4.media.session.g;

import app.picking.DisplayMode;
import app.room.Furniture2;
import app.room.RoomObj;
import app.scene2.FocusController;
import app.selection.SelectionManager;

import events.EventBus;
import furniture.FurnitureTransformResult;

import app.collections.FlagSet;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;

import app.bounds.BoundsAccumulator;

import roomdata.NodeWrapper;

import display.UiSettings;

import poi.ObjectHandle;
import poi.PoiState;

import app.math.Point3D;

import app.accessory.AccessoryAction;

import java.util.HashMap;
import java.util.Iterator;

public final class ToolAction extends ObjectAction {
  // 0: delete, 1: replace, 2: rotate, anything else: shade.
  public final int mode;

  @Override
  public final void execute(final ObjectHandle objectHandle, final SelectionManager selectionManager) {
    final FocusController controller = context;
    switch (mode) {
      case 0:
        if (selectionManager != null) {
          // Assumes the current root is a Furniture2; any other root makes this cast throw.
          final Furniture2 furniture = (Furniture2) selectionManager.getCurrentRoot();
          // The handle comes from the parent's handleOf, not from the objectHandle argument, which
          // this branch ignores.
          dispatch(furniture.getParent().handleOf(furniture), selectionManager, DisplayMode.DELETE);
          final RoomObj parent = furniture.getParent();
          // An exact class match, so a parent that is a subclass of Furniture2 is left alone.
          if (parent != null && parent.getClass() == Furniture2.class) {
            final AccessoryAction rotate = AccessoryAction.ROTATE;
            if (!parent.flags.o(rotate)) {
              final RoomObj parentFurniture = (Furniture2) parent;
              final g parentFlags = parentFurniture.flags;
              if (!parentFlags.o(rotate)) {
                ((FlagSet) parentFlags.b).add(rotate);
              }
              // Drops the rotate flag as soon as another live furniture child remains.
              final Iterator iterator = parent.getComposedChildren().iterator();
              // Example: children [the furniture being deleted, a Furniture2 marked deleted, a
              // live Furniture2] make the loop skip the first two and stop at the third, removing
              // the flag; with only the first two it returns and the flag stays.
              BasicObj child;
              do {
                if (!iterator.hasNext()) {
                  return;
                }
                child = (BasicObj) iterator.next();
              } while (!(child instanceof Furniture2) || child == furniture || ((Furniture2) child).deleted);
              ((FlagSet) parentFurniture.flags.b).remove(AccessoryAction.ROTATE);
            }
          }
        }
        return;
      case 1:
        // Unlike delete and rotate, replacing also needs a picked handle.
        if (selectionManager != null && objectHandle != null) {
          UiSettings.update(PoiState.POI_FOCUS, controller.viewport);
          dispatch(objectHandle, selectionManager, DisplayMode.REPLACE);
        }
        return;
      case 2:
        if (selectionManager != null) {
          final RoomObj selected = selectionManager.getCurrentRoot();
          // The root parent's orientation picks the rotation axis; any other orientation skips the
          // turn but still refreshes and notifies below.
          switch (selected.getRootParent().getOrientation()) {
            case floor:
            case floor_and_wall:
              {
                final Point3D axis = Point3D.FLOOR_NORMAL;
                final BoundsAccumulator bounds = selected.getBounds();
                // The bounds are turned by the current rotation before the center is taken, and
                // the position is then added, so the pivot is the rotated box center in the same
                // space as the position.
                bounds.applyRotation(selected.getRotation());
                final Point3D pivot = bounds.getCenter();
                pivot.add(selected.getPosition());
                selected.rotateAround(axis, 90.0F, pivot);
                break;
              }
            case wall:
              {
                final Point3D axis = Point3D.WALL_NORMAL;
                final BoundsAccumulator bounds = selected.getBounds();
                bounds.applyRotation(selected.getRotation());
                final Point3D pivot = bounds.getCenter();
                pivot.add(selected.getPosition());
                selected.rotateAround(axis, 90.0F, pivot);
                break;
              }
            default:
              break;
          }
          // Handles are updated after the turn so they follow the object's new pose.
          final Iterator iterator = selected.getHandles().iterator();
          while (iterator.hasNext()) {
            ((ObjectHandle) iterator.next()).update();
          }
          controller.onSceneChanged();
          final HashMap map = new HashMap<>();
          map.put(selected.id, new NodeWrapper(selected));
          final FurnitureTransformResult result = new FurnitureTransformResult(map);
          EventBus.transforms.emit(result);
          EventBus.redraw.request();
        }
        return;
      default:
        // A Furniture2 root needs a picked handle; any other root is shaded even with a null
        // handle.
        if (selectionManager != null
            && (!(selectionManager.getCurrentRoot() instanceof Furniture2) || objectHandle != null)) {
          UiSettings.update(PoiState.POI_FOCUS, controller.viewport);
          dispatch(objectHandle, selectionManager, DisplayMode.SHADE);
        }
        return;
    }
  }

  /**
   * Any int is accepted; values other than 0, 1 and 2 all behave as shade.
   */
  public ToolAction(final FocusController controller, final int mode) {
    super(controller);
    this.mode = mode;
  }
}
