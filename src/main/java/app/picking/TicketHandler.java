/*
 * Turns a pick ticket into focus and selection changes on a FocusController. When a selector is
 * current, the first ObjectHandle that was hit gets focus: the UI state is applied, POI visibility
 * focuses it, the furniture tool may drop back to FREE, and its room is activated. When no handle
 * is taken, an empty ticket or a TweenTarget hit deactivates the controller. Otherwise, unless bit
 * 0x40 of the feature flags is set, the hit room is checked against the locked selector, its zone
 * and the root state to keep focus, deactivate, or select a node.
 */
package app.picking;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.Referencer;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.TrackballManipulator;

import java.util.Iterator;

import app.accessory.AccessoryAction;
import intersections.ZoneIntersection;
import app.events.Filter;
import app.room.Furniture2;
import app.room.RoomObj;
import app.scene.tree.MarkerSettings;
import app.scene2.FocusController;
import app.selection.SelectionManager;

import camera.SensibilityDefaults;

import app.display.DisplayConfiguration;
import display.UiSettings;

import poi.AccessoryMode;
import poi.ObjectHandle;
import poi.PoiState;
import poi.TweenTarget;

import flags.FeatureFlags;

public final class TicketHandler implements Filter {
  public final FocusController controller;
  public final SelectionManager selection;

  public TicketHandler(
      final FocusController controller,
      final SelectionManager selection) {
    this.controller = controller;
    this.selection = selection;
  }

  @Override
  public boolean accept(final Object event) {
    final Referencer.Ticket ticket = (Referencer.Ticket) event;
    if (selection.currentSelector != null) {
      // Only the first POI hit by the ticket is handled
      for (BasicObj basicObj : ticket.intersectedSimpleObj()) {
        if (basicObj instanceof ObjectHandle) {
          ObjectHandle target = (ObjectHandle) basicObj;
          if (!controller.active) return false;
          if (target == null) {
            controller.deactivate();
            return true;
          }
          // Picking the already focused POI again only refocuses the current selection and returns
          // that result.
          if (target.poiState == PoiState.POI_FOCUS) {
            return controller.refocusSelection();
          }
          final SelectionManager selectionState = controller.selectionState;
          // A filtering selector with a CONFIG-mode target applies POI_VISIBLE instead of
          // POI_FOCUS.
          if (selectionState.currentSelector.isFiltering()
              && target.mode == AccessoryMode.CONFIG) {
            UiSettings.apply(PoiState.POI_VISIBLE, true);
          } else {
            UiSettings.apply(PoiState.POI_FOCUS, true);
          }
          controller.poiVisibility.focus(target);
          if (controller.furnitureTool.context.state.isActive()
              && !controller.furnitureTool.isSingleCheckableSelected()) {
            controller.furnitureTool.setSelectedAction(AccessoryAction.FREE);
          }
          if (target.hasRoom()) {
            // The boolean is true when the target's root differs from the selection's current
            // root.
            controller.activateFor(
                target.room, null, selectionState.getCurrentRoot() != target.getRootParent(), null);
          }
          return true;
        }
      }
    }
    if (ticket.isEmpty() || ticket.object().getIntersectedObj() instanceof TweenTarget) {
      controller.deactivate();
    } else if ((FeatureFlags.flags & 0x40) != 64) {
      final Referencer.Ticket.TicketEntry object = ticket.object();
      final RoomObj handle = (RoomObj) object.getIntersectedObj().getParent();
      final RoomObj rootParent = handle.getRootParent();
      final MarkerSettings rootState = rootParent.getRootState();
      final DisplayConfiguration anchor = rootState.displayConfig;
      final DisplayConfiguration config;
      // With a current selector, a fixed configuration replaces the root's own one; anchor keeps
      // the root's value for the reticle test below.
      if (selection.currentSelector != null) {
        config = com.bumptech.glide.e.d;
      } else {
        config = anchor;
      }

      // When no marker of the root is visible and the config is not room-only, there is nothing to
      // focus, so the controller is deactivated.
      boolean isAnyPoi = false;
      for (final Iterator markers = rootParent.filterMarkers().iterator(); markers.hasNext(); ) {
        if (((ObjectHandle) markers.next()).poiState != PoiState.POI_UNVISIBLE) {
          isAnyPoi = true;
          break;
        }
      }
      if (!isAnyPoi && !config.isRoomOnly()) {
        controller.deactivate();
        return false;
      }

      // Without a selector, lockedRoot is null, so isSameRoot and isSameZone are both false.
      final RoomObj lockedRoot =
          selection.currentSelector != null ? selection.currentSelector.model : null;
      final boolean isSameRoot =
          lockedRoot != null && handle.getRootParent() == lockedRoot.getRootParent();

      final String zoneId = ((ZoneIntersection) object.getIntersection()).zoneId;
      final boolean isSameZone =
          lockedRoot != null && zoneId.equals(selection.currentSelector.zoneId);
      // Example: handle == lockedRoot with isSnapped true and a different zoneId gives false; with
      // isSnapped false it gives true whatever the zone.
      final boolean isSnappedMode = handle == lockedRoot && (!rootState.isSnapped || isSameZone);

      final boolean isFlatMode;
      // Only a long click on a locked root turns on flat mode.
      if (ticket.isLongClick() && rootState.isLocked) {
        isFlatMode = true;
      } else {
        final TrackballManipulator.Sensibility sensibility = SensibilityDefaults.sensibility;
        isFlatMode = false;
      }
      final boolean isGlobalReticle = !anchor.isPoiOnly();
      final ObjectHandle currentPoi = controller.selectionState.currentPoi;
      final boolean isPoiInSelectedRoom = currentPoi != null && currentPoi.room == handle;

      // An active controller already showing a POI in this snapped room keeps its state. It
      // refocuses only when POI focus is shown, the config is room-only and that POI has no room.
      if (controller.active && isSnappedMode && isPoiInSelectedRoom) {
        if (controller.poiVisibility.visibility == PoiState.POI_FOCUS
            && config.isRoomOnly()
            && !currentPoi.hasRoom()) {
          controller.refocusSelection();
          return true;
        }
        return true;
      }
      // With no locked selector, isSameRoot is false, so an active controller is deactivated here
      // too.
      if (isGlobalReticle && controller.active && !isSameRoot) {
        controller.deactivate();
        return false;
      }
      // An inactive controller goes on to selection only for a flat-mode long click.
      if (!controller.active && !isFlatMode) {
        return false;
      }
      final ZoneIntersection zoneIntersection = (ZoneIntersection) object.getIntersection();
      // The grouped-furniture check comes before the POI-only and flat checks, so a grouped
      // Furniture2 is focused even under a POI-only config.
      final Furniture2 focused;
      if (selection.currentSelector != null
          && rootParent.getRootParent() != selection.currentSelector.model.getRootParent()) {
        focused = null;
      } else if ((handle instanceof Furniture2 && ((Furniture2) handle).grouped)) {
        focused = (Furniture2) handle;
      } else if (config.isPoiOnly() || !rootState.isFlat) {
        focused = null;
      } else {
        final RoomObj asRoot = handle.asRootOrNull();
        if (asRoot instanceof Furniture2) {
          focused = (Furniture2) asRoot;
        } else {
          focused = null;
        }
      }

      Furniture2 finalFocused = focused;
      // A focused item whose parent has no marker for it is dropped, so selection falls back to
      // rootParent.
      if (finalFocused != null && !config.isPoiOnly()) {
        // Falls back to the root when the parent has no marker for it
        if (finalFocused.getParent().findMarkerFor(finalFocused) == null) {
          finalFocused = null;
        }
      }
      controller.selectNode(finalFocused != null ? finalFocused : rootParent, zoneIntersection.zoneId, null);
      return true;
    }
    return false;
  }
}
