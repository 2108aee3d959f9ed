/*
 * Reacts to a scene update according to kind. Kind 0 passes the RoomObj to
 * com.bumptech.glide.e.W0, 1 deselects, 3 requests selection, and any other value besides 2
 * requests refocus. Kind 2 takes a ManipulationMap from rooms to manipulation sets and finds the
 * matching Furniture2 for each room. It then refreshes that furniture's parts and, when autoFocus
 * is on and a selection exists, moves focus onto the furniture or a fallback. The argument is cast
 * to the type its kind expects, so a mismatched object throws ClassCastException.
 */
package app.scene2;

import app.collections.ManipulationMap;
import app.constraints.ManipulationSet;
import app.display.DisplaySettings;
import app.display.UiMode;
import app.events.Listener;
import app.focus.FocusState;
import app.focus.Selection;
import app.manipulation.ManipulationController;
import app.manipulation.ManipulationType;
import app.parts.Part;
import app.room.Furniture2;
import app.room.ItemWalker;
import app.room.RoomObj;
import app.room.RoomTraversal;
import app.search.ChainedFilter;
import app.search.CombinedFilter;
import app.search.Search;
import app.search.TreeSearch;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.CameraAnimator;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.ManipPredicate;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** Listener forwarding scene updates to its {@link FocusController}; {@link #kind} selects the reaction. */
public final class SceneUpdateDispatcher implements Listener {
  public SceneUpdateDispatcher(final FocusController owner, final int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onUpdate(final Object object) {
    switch (kind) {
      case 0:
        com.bumptech.glide.e.W0(((RoomObj)object));
        break;
      case 1:
        FocusController.deselect(owner, ((RoomObj)object));
        break;
      case 2:
        {
          // Each entry is handled on its own; continue moves on to the next room.
          final HashMap map = (ManipulationMap) object;
          for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            final RoomObj room = (RoomObj) entry.getKey();
            final ManipulationSet manipulations = (ManipulationSet) entry.getValue();
            final FocusState focus = owner.focus;
            // selectedRoot is read only when a selection exists; otherwise the traversal starts
            // from null.
            final RoomObj selectedRoot = focus.selection != null ? focus.selectedRoot() : null;
            final RoomTraversal traversal = new RoomTraversal(selectedRoot, 5);
            final ItemWalker walker = new ItemWalker(false, null);
            // A display setting forced globally takes precedence over the room's own
            final DisplaySettings display = room.getOptions().display;
            final DisplaySettings forcedDisplay = com.bumptech.glide.e.d;
            final boolean restricted = forcedDisplay == null ? display.isRestricted() : forcedDisplay.isRestricted();
            Furniture2 furniture;
            // Unrestricted recursive rooms first search the traversal with the combined filter,
            // then fall back to the walker with a chained filter. Otherwise only the manipulation
            // set is searched with the walker.
            if (!restricted && room.getOptions().recursive) {
              final CombinedFilter filter = new CombinedFilter(new ManipPredicate(25), manipulations);
              furniture = (Furniture2) TreeSearch.findFirst(traversal, filter);
              if (furniture == null) {
                furniture = (Furniture2) Search.find(new ChainedFilter(new ManipPredicate(26), filter), walker);
              }
            } else {
              furniture = (Furniture2) Search.find(manipulations, walker);
            }
            if (furniture != null) {
              // Parts are refreshed for every match, whether or not autoFocus goes on to move
              // focus.
              com.bumptech.glide.e.W0(furniture.getRootParent());
              final Iterator iterator = furniture.getParts().iterator();
              while (iterator.hasNext()) {
                ((Part) iterator.next()).refresh();
              }
              // The focus handling below needs a selection, so the entry stops here when there is
              // none or autoFocus is off.
              if (!owner.autoFocus || focus.selection == null) {
                continue;
              }
              final Part focusedPart = focus.focusedPart;
              final Selection selection = focus.selection;
              final RoomObj selectionRoot = selection.root;
              final ManipulationController manipulation = owner.manipulation;
              final Selection manipSelection = manipulation.focusState.selection;
              final DisplaySettings manipDisplay = manipSelection.root.getOptions().display;
              final DisplaySettings forcedManipDisplay = com.bumptech.glide.e.d;
              // Uses the display of the manipulation controller's selection root, which may differ
              // from selectionRoot; a non-null forced setting again wins.
              final boolean manipUi =
                  (forcedManipDisplay == null ? manipDisplay : forcedManipDisplay).uiMode != UiMode.NO_UI;
              // With UI shown, a manipulation selection not covering the root, and non-detached
              // furniture under a Furniture2, the parent loses ROTATE from its manipulation set.
              // The manipulation is then activated on the focused part only if that part is still
              // attached.
              if (manipUi && !manipSelection.coversRoot() && !furniture.detached
                  && furniture.getParent() instanceof Furniture2) {
                ((ManipulationSet) ((Furniture2) furniture.getParent()).manipulations.value).remove(ManipulationType.ROTATE);
                if (manipSelection.isActive() && focusedPart != null && focusedPart.isAttached()) {
                  manipulation.activate(focusedPart);
                }
              }
              final DisplaySettings selectionDisplay = selectionRoot.getOptions().display;
              final DisplaySettings forcedSelectionDisplay = com.bumptech.glide.e.d;
              final boolean selectionUi =
                  (forcedSelectionDisplay == null ? selectionDisplay : forcedSelectionDisplay).uiMode != UiMode.NO_UI;
              if (selectionUi) {
                if (selection.coversRoot()) {
                  // A selection covering the whole root reactivates that root; the third argument
                  // is true only when a camera manipulator exists and its animator is in FULL
                  // mode.
                  owner.activateRoot(selectionRoot, null,
                      owner.cameraContext.manipulator != null
                          && owner.cameraContext.manipulator.animator.getAnimationCamMode() == CameraAnimator.AnimationCamMode.FULL, null);
                  continue;
                }
                // Selectable furniture takes focus itself; non-selectable furniture, or a display
                // with no UI, falls through to the focusedPart fallbacks.
                if (furniture.selectable) {
                  owner.activateFor(furniture, null, true, null);
                  continue;
                }
              }
              // Fallback order: the focused part's furniture if attached, else the found
              // furniture's Furniture2 parent, else its root parent. With no focused part, nothing
              // further is activated.
              if (focusedPart != null) {
                if (focusedPart.isAttached()) {
                  owner.activateFor(focusedPart.furniture, null, false, null);
                  continue;
                }
                if (furniture.getParent() instanceof Furniture2) {
                  owner.activateFor((Furniture2) furniture.getParent(), null, false, null);
                  continue;
                }
                owner.activateRoot(furniture.getRootParent(), null, false, null);
              }
            }
          }
          break;
        }
      case 3:
        FocusController.requestSelect(owner, ((Furniture2)object));
        break;
      default:
        FocusController.requestRefocus(owner, ((Furniture2)object));
        break;
    }
  }

  public final int kind;
  public final FocusController owner;
}
