/*
 * Puts the camera, POI markers and accessory tool on a selected piece of furniture or room, and
 * takes them off again. selectNode, activateFor and activateRoot each work in the same order: they
 * check that the effective display configuration shows UI, set the inherited active flag, fade out
 * the pending tween targets, select through the shared SelectionManager, point the POI and
 * accessory state at a marker, move the camera and redraw the selection; deactivate undoes these
 * steps. The static subjects selectionSubject and transitioning are shared by every instance and
 * publish the selected furniture and whether a focus is running. The constructor wires the
 * EventHub channels and the frame update to dispatchers, and subscribes to selection changes.
 * Static request and test helpers forward to private members for outside callers.
 */
package app.scene2;

import app.accessory.AccessoryAction;
import app.accessory.AccessoryManager;

import arrays.InnerArray;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.CameraAnimator;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.CameraManipulator;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.SceneObjPredicate;
import com.talrerel.toolbox.editiontools.component_manager.ComponentManager;

import app.services.PlatformType;

import app.picking.TicketHandler;

import frame.FrameEvents;

import java.util.Iterator;

import app.events.Filter;
import app.events.Listener;

import modes.CameraMode;

import platform.Platform;

import poi.ObjectHandle;
import poi.PoiState;
import poi.TweenTarget;

import app.observable.BehaviorSubject;

import app.room.Furniture2;
import app.room.RoomObj;

import scenegraph.Scene;
import scene.SceneModule;

import app.selection.SelectionManager;
import app.selection.VisibilitySelector;

import settings.CameraSettings;

import app.tasks.TaskDispatcher;

import app.display.DisplayConfiguration;
import app.display.PoiDisplayMode;
import app.focus.FocusState;
import app.manipulation.ManipulationController;
import ui.SelectionEvent;
import ui.TransitionManager2;
import display.UiSettings;

import core.CameraContext;
import core.EventHub;

import viewport.ViewportContext;

public final class FocusController extends SceneModule {

  /**
   * Static, so every controller shares it: the constructor clears it, and notifySelection sets it
   * on each selection change.
   */
  public static final BehaviorSubject selectionSubject;
  /**
   * Set to true by an activation that shows UI, and to false as the last step of deactivate; the
   * constructor clears it.
   */
  public static final BehaviorSubject transitioning;
  /** The subject of the focused selection: {@link #selectionSubject}, as the frame task reads it. */
  public static final BehaviorSubject focusSubject;
  /**
   * Created here and handed to picker, furnitureTool and poiVisibility, so all three act on the
   * same selection.
   */
  public final SelectionManager selectionState;
  public final Scene scene;
  public final ViewportContext viewport;
  public final CameraContext cameraContext;
  public final TransitionManager2 transition;
  /** The same manager as {@link #transition}, as the frame task reads it. */
  public final TransitionManager2 transitions;
  /** The camera settings of the context, which the frame task expects. */
  public final CameraSettings settings;
  /** The camera's pose, taken on every frame while the focus is on. */
  public final CameraTracker tracker = new CameraTracker();
  /**
   * Chooses in refreshSelection between beginSelection (when true) and updateSelection on the
   * default selection mode.
   */
  public boolean multiSelect;
  public final TicketHandler picker;
  public final AccessoryManager furnitureTool;
  public final PoiVisibilityManager poiVisibility;
  /** The selection and part the focus stands on, following selectionState. */
  public final FocusState focus = new FocusState();
  /** Whether a furniture selection moves the focus onto what it selected. */
  public boolean autoFocus = true;
  public final ManipulationController manipulation = new ManipulationController(focus);

  public FocusController(
    Scene scene,
    CameraContext cameraContext,
    TransitionManager2 transition,
    ViewportContext viewport
  ) {
    this.scene = scene;
    this.viewport = viewport;
    selectionState = new SelectionManager();
    this.cameraContext = cameraContext;
    // The subjects are static, so they are reset here so that a new controller starts with neither
    // a value nor the value of an earlier instance.
    selectionSubject.hasValue = false;
    selectionSubject.value = null;
    transitioning.hasValue = false;
    transitioning.value = null;
    picker = new TicketHandler(this, selectionState);
    furnitureTool = new AccessoryManager(this, selectionState);
    poiVisibility = new PoiVisibilityManager(selectionState);
    this.transition = transition;
    this.transitions = transition;
    this.settings = cameraContext.settings;
    // Each EventHub channel gets its own dispatcher, built with this controller and a distinct
    // number from 0 to 4.
    EventHub.onPoiSelected.register(new SceneUpdateDispatcher(this, 0));
    EventHub.onPoiDeselected.register(new SceneUpdateDispatcher(this, 1));
    EventHub.onFurnitureSelected.register(new SceneUpdateDispatcher(this, 2));
    EventHub.onRoomSelected.register(new SceneUpdateDispatcher(this, 3));
    EventHub.onFocusChanged.register(new SceneUpdateDispatcher(this, 4));
    // The frame update gets a TaskDispatcher built with the number 5 and this controller.
    FrameEvents.UPDATE.register(new TaskDispatcher(5, this));
    // The two subscribers run on each selection change: one publishes a SelectionEvent and the
    // other moves the FocusState. Both cast the emitted selector to VisibilitySelector.
    selectionState.subscribe((selector ->
        notifySelection((VisibilitySelector) selector)
      ));
    selectionState.subscribe(selector -> focus.select((VisibilitySelector) selector));
  }

  /**
   * Deactivates only when a selector exists and its root is the given node; any other node leaves
   * the focus untouched. Outside callers reach it through deselect.
   */
  private void clearIfSelected(RoomObj root) {
    if (
      selectionState.currentSelector != null &&
      selectionState.getCurrentRoot() == root
    ) {
      deactivate();
    }
  }

  /**
   * The selection of the scene, as the accessory tools follow it: a SelectionEvent each time the
   * selected furniture changes (the last one first).
   */
  public static app.observable.ObservableSource accessorySelectionStatus() {
    return selectionSubject;
  }

  /**
   * A Furniture2 model yields an event carrying that furniture. A null selector or any other model
   * yields an empty event, which subscribers read as nothing selected.
   */
  private static void notifySelection(VisibilitySelector selector) {
    if (selector != null && selector.model instanceof Furniture2) {
      selectionSubject.setValue(
        new SelectionEvent((Furniture2) selector.model)
      );
    } else {
      selectionSubject.setValue(new SelectionEvent());
    }
  }

  /**
   * Returns false without side effects when inactive or when no POI is current. Otherwise it shows
   * POIs, and a filtering selector without a single checkable selection switches the tool to FREE.
   * It then either hands the furniture's marker to the tool, or deactivates when e.k0 gives a
   * non-null result for the model. It returns true in both cases.
   */
  public final boolean refocusSelection() {
    SelectionManager selection = selectionState;
    // Read before updateVisibility runs, because updateVisibility clears the manager's current
    // POI.
    ObjectHandle poi = selection.currentPoi;
    if (!active || poi == null) {
      return false;
    } else {
      UiSettings.apply(PoiState.POI_VISIBLE, true);
      poiVisibility.updateVisibility();
      AccessoryManager tool = furnitureTool;
      if (
        tool.context.currentSelector.isFiltering() &&
        !tool.isSingleCheckableSelected()
      ) {
        tool.setSelectedAction(AccessoryAction.FREE);
      }

      VisibilitySelector selector = selection.currentSelector;
      // Recomputed after the possible switch to FREE, so it reflects the tool's state after that
      // change.
      boolean isCopyToolActive =
        selector.isFiltering() && !tool.isSingleCheckableSelected();
      boolean isFurnitureSelected =
        !poi.isDetached() && selector.model instanceof Furniture2;
      if (isCopyToolActive && isFurnitureSelected) {
        Furniture2 target = (Furniture2) selector.model;
        RoomObj room = target.getParent();
        ObjectHandle marker = room.findMarkerFor(target);
        tool.applyPart(marker);
        refreshSelection();
      } else if (com.bumptech.glide.e.k0(selector.model) != null) {
        deactivate();
      }

      return true;
    }
  }

  /**
   * Does nothing when already inactive. The active flag is cleared and onDeactivate is published
   * only after the selection, POIs and tool have been torn down.
   */
  @Override
  public final void deactivate() {
    if (!active) {
      return;
    }
    EventHub hub = (EventHub) ComponentManager.get(EventHub.KEY);
    hub.reset();
    // Fade out every pending tween target, then forget them
    Timeline timeline = Timeline.createParallel();
    InnerArray tweenTargets = transition.tweenTargets;
    for (int index = 0; index < tweenTargets.size; index++) {
      Tween tween = Tween.to((TweenTarget) tweenTargets.items[index], 0, 0.5F);
      tween.target(0.0F);
      timeline.push(tween);
    }
    timeline.start(transition.tweenManager);
    tweenTargets.clear();
    SelectionManager selection = selectionState;
    if (selection.currentSelector != null) {
      com.bumptech.glide.e.M0(null, null);
      VisibilitySelector.DEFAULT_MODE.selectionMode.endSelection(selection.currentSelector);
    }

    // The selector is nulled directly rather than through select, so every listener is called here
    // with null.
    selection.currentSelector = null;
    InnerArray listeners = selection.listeners;
    for (int index = 0; index < listeners.size; index++) {
      ((Listener) listeners.items[index]).onUpdate(null);
    }

    // With the selector now null, this sets the visibility to POI_VISIBLE and drops any current
    // POI.
    poiVisibility.updateVisibility();
    AccessoryManager furnitureTool = this.furnitureTool;
    furnitureTool.hide();
    SelectionManager tool = furnitureTool.context;
    if (tool.currentPoi != null) {
      tool.selectPoi(null, null);
    }

    active = false;
    SceneModule.onDeactivate.dispatch(this);
    transitioning.setValue(false);
  }

  /**
   * Resets every marker of the furniture's parent, whether or not the focus is active. The rest
   * runs only while active with a selector. A selection outside the furniture fades out the tweens
   * and redraws. A selection inside it re-activates the parent when UI is shown and
   * allowSameSelection is false. requestSelect passes false; requestRefocus passes true, so it
   * stops after the UI check.
   */
  public final void reselectParent(Furniture2 furniture, boolean allowSameSelection) {
    RoomObj parent = furniture.getParent();
    SelectionManager selection = selectionState;
    VisibilitySelector selector = selection.currentSelector;
    Iterator iterator = parent.filterMarkers().iterator();

    while (iterator.hasNext()) {
      ((ObjectHandle) iterator.next()).reset();
    }

    if (active && selector != null) {
      RoomObj root = parent.getRootParent();
      com.bumptech.glide.e.W0(root);
      RoomObj currentRoot = selector.model;
      // True when the furniture is the selected model itself, or has a child with the selected
      // model's roomId.
      boolean isInsideRoot =
        furniture == currentRoot ||
        furniture.findChildById(currentRoot.roomId) != null;
      if (!isInsideRoot) {
        // Fade out every pending tween target, then forget them
        Timeline timeline = Timeline.createParallel();
        InnerArray tweenTargets = transition.tweenTargets;
        for (int index = 0; index < tweenTargets.size; index++) {
          Tween tween = Tween.to((TweenTarget) tweenTargets.items[index], 0, 0.5F);
          tween.target(0.0F);
          timeline.push(tween);
        }
        timeline.start(transition.tweenManager);
        tweenTargets.clear();
        ObjectHandle focusedPoi = selection.currentPoi;
        poiVisibility.focus(focusedPoi);
        refreshSelection();
        return;
      }

      DisplayConfiguration selectedConfig = currentRoot
        .getRootState()
        .displayConfig;
      // When e.d is non-null it overrides the selected root's configuration in the NO_UI test
      // below.
      DisplayConfiguration currentConfig =
        com.bumptech.glide.e.d;
      boolean hasUi =
        currentConfig == null
          ? selectedConfig.poiMode != PoiDisplayMode.NO_UI
          : currentConfig.poiMode != PoiDisplayMode.NO_UI;

      if (hasUi && !allowSameSelection) {
        // Prefers the parent's root form, and falls back to the parent itself when asRootOrNull
        // returns null.
        RoomObj entry = furniture.getParent().asRootOrNull();
        if (entry == null) {
          entry = furniture.getParent();
        }

        if (entry instanceof Furniture2) {
          activateFor((Furniture2) entry, null, true, null);
        } else {
          activateRoot(root, null, true, null);
        }
      }
    }
  }

  /**
   * The config argument, when non-null, overrides the root's configuration. For example, with a
   * null config and a root whose poiMode is NO_UI, the method changes nothing. The description and
   * config are passed on to select.
   */
  public final void activateFor(
    Furniture2 furniture,
    String description,
    boolean refocus,
    DisplayConfiguration config
  ) {
    DisplayConfiguration selectedConfig = furniture
      .getRootState()
      .displayConfig;
    boolean hasUi =
      config == null
        ? selectedConfig.poiMode != PoiDisplayMode.NO_UI
        : config.poiMode != PoiDisplayMode.NO_UI;

    if (hasUi) {
      active = true;
      SceneModule.onActivate.dispatch(this);
      transitioning.setValue(true);
      RoomObj parent = furniture.getParent();
      SelectionManager selection = selectionState;
      // Captured before select so that the check below can tell whether the selection moved to
      // another model.
      RoomObj previousRoot = selection.getCurrentRoot();
      // Fade out every pending tween target, then forget them
      Timeline timeline = Timeline.createParallel();
      InnerArray tweenTargets = transition.tweenTargets;
      for (int index = 0; index < tweenTargets.size; index++) {
        Tween tween = Tween.to((TweenTarget) tweenTargets.items[index], 0, 0.5F);
        tween.target(0.0F);
        timeline.push(tween);
      }
      timeline.start(transition.tweenManager);
      tweenTargets.clear();
      boolean isRootSelection =
        config == null ? selectedConfig.isGlobal() : config.isGlobal();
      // A global configuration selects the whole root parent and focuses the furniture's marker.
      // Otherwise the parent is selected when the furniture's external bounding box is valid, and
      // the furniture itself is selected when it is not.
      if (isRootSelection) {
        selection.select(furniture.getRootParent(), description, config);
        poiVisibility.focus(parent.findMarkerFor(furniture));
      } else {
        boolean useExternalBox = furniture.getExternalModelBB().isValid();
        RoomObj selectModel = useExternalBox ? parent : furniture;
        selection.select(selectModel, description, config);
        ObjectHandle focusedPoi = selection.currentPoi;
        ObjectHandle marker;
        // The current POI is kept only when one exists and the selected model is unchanged;
        // otherwise the furniture's own marker in its parent is used.
        if (
          focusedPoi == null ||
          previousRoot != selection.currentSelector.model
        ) {
          marker = parent.findMarkerFor(furniture);
        } else {
          marker = focusedPoi;
        }

        furnitureTool.applyPart(marker);
      }

      scene.refreshRoot(furniture.getRootParent());
      runCameraFocus(refocus);
      refreshSelection();
    }
  }

  /**
   * Besides showing UI, the root needs at least one marker that matches SceneObjPredicate(24);
   * without one nothing happens. The camera moves before the marker is looked up.
   */
  public final void activateRoot(
    RoomObj root,
    String description,
    boolean refocus,
    DisplayConfiguration config
  ) {
    DisplayConfiguration selectedConfig = root
      .getRootState()
      .displayConfig;
    boolean hasUi =
      config == null
        ? selectedConfig.poiMode != PoiDisplayMode.NO_UI
        : config.poiMode != PoiDisplayMode.NO_UI;
    if (hasUi && root.filterMarkers().any(new SceneObjPredicate(24))) {
      active = true;
      SceneModule.onActivate.dispatch(this);
      transitioning.setValue(true);
      // Fade out every pending tween target, then forget them
      Timeline timeline = Timeline.createParallel();
      InnerArray tweenTargets = transition.tweenTargets;
      for (int index = 0; index < tweenTargets.size; index++) {
        Tween tween = Tween.to((TweenTarget) tweenTargets.items[index], 0, 0.5F);
        tween.target(0.0F);
        timeline.push(tween);
      }
      timeline.start(transition.tweenManager);
      tweenTargets.clear();
      SelectionManager selection = selectionState;
      selection.select(root, description, config);
      scene.refreshRoot(root);
      runCameraFocus(refocus);
      RoomObj selectedModel = selection.currentSelector.model;
      // When e.k0 gives null, no marker is focused and the POI state is left as it was.
      ObjectHandle marker = com.bumptech.glide.e.k0(selectedModel);
      if (marker != null) {
        poiVisibility.focus(marker);
      }

      refreshSelection();
    }
  }

  /**
   * Needs a non-null current selector, because the selector's model is read at once. The camera
   * moves only on desktop, with a manipulator whose animation mode is not NONE, and with a valid
   * world bounding box. When the selector uses root selection, allowAutoFocus must also be true;
   * for example, a root selection with false leaves the camera still.
   */
  public final void runCameraFocus(boolean allowAutoFocus) {
    VisibilitySelector selector = selectionState.currentSelector;
    RoomObj selected = selector.model;
    CameraContext context = cameraContext;
    CameraSettings settings = context.settings;
    // A locked focus in TRACKING mode keeps the camera where the user put it, whatever the
    // platform.
    if (
      settings.focusLocked &&
      settings.mode == CameraMode.TRACKING
    ) {
      return;
    }

    if (Platform.current().type() == PlatformType.DESKTOP) {
      CameraManipulator manipulator = context.manipulator;
      if (
        manipulator != null &&
        manipulator.getAnimationCamMode() != CameraAnimator.AnimationCamMode.NONE &&
        selected.getWorldBoundingBox().isValid() &&
        (
          selector.shouldUseRootSelection() && allowAutoFocus ||
          !selector.shouldUseRootSelection()
        )
      ) {
        manipulator.runFocusFurniture(selected);
      }
    }
  }

  /**
   * The selected furniture moved or turned in the scene: the selection's display follows its new
   * pose.
   */
  public final void onSceneChanged() {
    refreshSelection();
  }

  /**
   * Returns at once without a selector. After the selection mode is applied and the transition is
   * tried, the manipulator is unblocked.
   */
  public final void refreshSelection() {
    VisibilitySelector selector = selectionState.currentSelector;
    if (selector == null) {
      return;
    }

    if (multiSelect) {
      VisibilitySelector.DEFAULT_MODE.selectionMode.beginSelection(selector);
    } else {
      VisibilitySelector.DEFAULT_MODE.selectionMode.updateSelection(selector);
    }

    updateTransition();
    CameraManipulator manipulator = cameraContext.manipulator;
    if (manipulator != null) {
      manipulator.setBlocked(false);
    }
  }

  public final void selectNode(
    RoomObj root,
    String description,
    DisplayConfiguration config
  ) {
    // For a non-furniture node, the first node that matches SceneObjPredicate(23) is cast to
    // Furniture2. That furniture is activated only under a non-global configuration; a global
    // configuration, or no match, activates the whole root instead.
    if (root instanceof Furniture2) {
      activateFor((Furniture2) root, description, true, config);
    } else {
      DisplayConfiguration rootConfig = root
        .getRootState()
        .displayConfig;
      Furniture2 furniture = (Furniture2) root.first(new SceneObjPredicate(23));
      boolean isRootSelection =
        config == null ? rootConfig.isGlobal() : config.isGlobal();
      if (!isRootSelection && furniture != null) {
        activateFor(furniture, description, true, config);
      } else {
        activateRoot(root, description, true, config);
      }
    }
  }

  public final void updateTransition() {
    TransitionManager2 manager = transition;
    // Starts only when active, a manipulator is set and no tween targets are pending; the current
    // selector must then be non-null.
    if (
      manager.tweenTargets.isEmpty() &&
      active &&
      cameraContext.manipulator != null
    ) {
      // The transition receives the manipulator's camera and the objects collected from the
      // current selector.
      manager.startTransition(
        cameraContext.manipulator.getCamera(),
        selectionState.currentSelector.collectSelectedObjects()
      );
    }
  }

  /**
   * The public static helpers below forward to private members. requestFocus always returns true,
   * because canRequestFocus returns true.
   */
  public static void requestSelect(
    FocusController controller,
    Furniture2 target
  ) {
    controller.selectItem(target);
  }

  public static boolean requestFocus(ObjectHandle poi) {
    return canRequestFocus(poi);
  }

  public static void requestRefocus(FocusController controller, Furniture2 target) {
    controller.selectItemAndRefocus(target);
  }

  public static boolean isSelectable(RoomObj node) {
    return isFurnitureNode(node);
  }

  public static boolean isPickable(BasicObj object) {
    return isFurnitureObject(object);
  }

  public static boolean isSameItem(RoomObj current, RoomObj model) {
    return isSameFurniture(current, model);
  }

  public static void deselect(FocusController controller, RoomObj node) {
    controller.clearIfSelected(node);
  }

  /**
   * True only when the model is a Furniture2 and is the same reference as current; equal but
   * distinct objects do not match.
   */
  private static boolean isSameFurniture(RoomObj current, RoomObj model) {
    return model instanceof Furniture2 && model == current;
  }

  private static boolean isFurnitureNode(RoomObj node) {
    return node instanceof Furniture2;
  }

  private void selectItem(Furniture2 target) {
    reselectParent(target, false);
  }

  private void selectItemAndRefocus(Furniture2 furniture) {
    reselectParent(furniture, true);
  }

  private static boolean canRequestFocus(ObjectHandle poi) {
    return true;
  }

  private static boolean isFurnitureObject(BasicObj object) {
    return object instanceof Furniture2;
  }

  @Override
  public final void onAttach() {}

  @Override
  public final Filter getTool() {
    return picker;
  }

  static {
    selectionSubject = new BehaviorSubject();
    transitioning = new BehaviorSubject();
    // An alias of the same subject object, not a separate subject.
    focusSubject = selectionSubject;
  }
}
