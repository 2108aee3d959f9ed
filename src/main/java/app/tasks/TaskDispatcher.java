/*
 * Runs one deferred job per instance, chosen by the kind it was built with, against the payload
 * cast to that kind's type. Most kinds forward to a run method. ViewerToolComponent registers kind
 * 0 on the begin-update frame event, so its presenter refreshes each frame. Kind 5 updates the
 * focus tracker from the camera and, on the path guarded by e.b, re-checks every tenth run which
 * tween targets are hidden behind their furniture. Kind 6 ends the active selection.
 */
package app.tasks;

import app.render.RecapButtonType;
import app.scene2.FocusController;
import app.selection.SelectionManager;
import app.selection.VisibilitySelector;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.CameraManipulator;

import app.collections.FlagSet;

import geometry.Ray;

import hud.HudController;

import input.InputHandler;

import java.util.NoSuchElementException;
import java.util.concurrent.LinkedBlockingDeque;

import app.math.Point3D;

import modes.ViewMode;

import overlay.OverlayController;

import platform.Platform;

import poi.PoiState;
import poi.TweenTarget;

import graphics.ResourceSource;

import ui.TransitionManager2;

import util.TextFormatter;

import viewport.ViewportContext;

import work.Task;

public final class TaskDispatcher implements Task {

    public final int kind;

    public final Object payload;

    public TaskDispatcher(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.payload;
        // Kinds 9 and up, and negative kinds, fall to the default and treat the payload as a
        // HudController. A payload of the wrong type throws ClassCastException in any branch.
        switch (i) {
            case 0:
                ViewerToolComponent.dispatchRefresh((ViewerToolComponent) obj);
                break;
            // Elements still waiting in the deque are discarded, not processed.
            case 1:
                ((LinkedBlockingDeque) obj).clear();
                break;
            case 2:
                ((RecapButtonType) ((ResourceSource) obj)).refresh();
                break;
            case 3:
                OverlayController.runTask((OverlayController) obj);
                break;
            case 4:
                TransitionManager2.runTask((TransitionManager2) obj);
                break;
            case 5:
                FocusController focusController = (FocusController) obj;
                app.observable.BehaviorSubject behaviorSubject = FocusController.focusSubject;
                // Nothing happens unless the controller is active and the static flag d_2.a_3 is
                // false.
                if (focusController.active && !com.bumptech.glide.d_2.a_3) {
                    ViewportContext viewportContext = focusController.viewport;
                    ResourceSource camera = viewportContext.camera;
                    focusController.settings.getClass();
                    // The tracker is updated before the mode check, so it follows the camera even
                    // on runs that stop at the next test.
                    focusController.tracker.update(camera);
                    CameraManipulator manipulator = viewportContext.manipulator;
                    boolean cameraMoving = manipulator.getTrackballManipulator() != null && manipulator.getTrackballManipulator().isCameraMoving();
                    // The job goes on only in POI mode with d_2.a_3 false, or when e.b is set and
                    // the trackball reports the camera moving. A missing trackball counts as not
                    // moving.
                    if (!(Platform.current().getMode() == ViewMode.POI && !com.bumptech.glide.d_2.a_3 || com.bumptech.glide.e.b && cameraMoving)) {
                        break;
                    } else {
                        if (com.bumptech.glide.e.b) {
                            // The visibility pass runs only when the counter is 0. With the reset
                            // at 10 below, the counter cycles through 0 to 9, so one run in ten
                            // rebuilds the timeline.
                            if (focusController.transitions.frameCounter == 0) {
                                Timeline timeline = Timeline.createParallel();
                                FlagSet flagSet = focusController.transitions.targets;
                                flagSet.getClass();
                                int index = 0;
                                int size;
                                while (index < (size = flagSet.size)) {
                                    if (index >= size) {
                                        throw new NoSuchElementException("[InnerArrayIterator] : Out of bound next operation.");
                                    }
                                    TweenTarget target = (TweenTarget) flagSet.items[index++];
                                    // Focused targets get a tween of type 0 towards 1.0 over 0.5
                                    // seconds, pushed into the parallel timeline that starts after
                                    // the loop.
                                    if (target.poiState == PoiState.POI_FOCUS) {
                                        Tween tweenReverse = Tween.to(target, 0, 0.5f);
                                        tweenReverse.target(1.0f);
                                        timeline.push(tweenReverse);
                                    } else {
                                        // points hidden behind their own furniture fade out
                                        Point3D cameraPos = ((RecapButtonType) viewportContext.camera).getPosition();
                                        Point3D worldPosition = target.getWorldPosition();
                                        Point3D vector = TextFormatter.copyOf(worldPosition, worldPosition);
                                        vector.subtract(cameraPos.x, cameraPos.y, cameraPos.z);
                                        vector.normalize();
                                        Ray ray = focusController.transitions.ray;
                                        // One ray is reused for every target: its origin is set to
                                        // the camera and its direction to the unit vector from the
                                        // camera to the target.
                                        ray.origin.copyFrom(cameraPos);
                                        Point3D direction = ray.direction;
                                        direction.getClass();
                                        direction.set(vector.x, vector.y, vector.z);
                                        direction.normalize();
                                        float distanceOnScreen = ray.origin.distance(target.getWorldPosition());
                                        float distanceToFurniture = target.getRootParent().intersect(ray).distance;
                                        // This allows 10 units of slack. Example: a target 50 away
                                        // whose first hit on its root is at 45 gives 40 < 45, so
                                        // alpha goes to 1; a hit at 38 gives 40 ≥ 38, so alpha
                                        // goes to 0.001. A target whose alpha is already 0 always
                                        // goes to 0.001.
                                        if (distanceOnScreen - 10.0f < distanceToFurniture && target.alpha > 0.0f) {
                                            target.setTargetAlpha(1.0f);
                                        } else {
                                            target.setTargetAlpha(0.001f);
                                        }
                                    }
                                }
                                timeline.start(focusController.transitions.tweenManager);
                            }
                            // The counter advances on every run that reaches this branch,
                            // including the run that just rebuilt the timeline.
                            int count = focusController.transitions.frameCounter + 1;
                            focusController.transitions.frameCounter = count;
                            if (count >= 10) {
                                focusController.transitions.frameCounter = 0;
                                break;
                            }
                        } else {
                            focusController.transitions.getClass();
                        }
                    }
                }
                break;
            case 6:
                SelectionManager selectionManager = (SelectionManager) obj;
                // When a selector is present, the selection is closed through the default mode's
                // selection mode before the reference is dropped. The field is cleared whether or
                // not a selector was set.
                if (selectionManager.currentSelector != null) {
                    com.bumptech.glide.e.M0(null, null);
                    VisibilitySelector selector = selectionManager.currentSelector;
                    selector.getClass();
                    VisibilitySelector.DEFAULT_MODE.selectionMode.endSelection(selector);
                }
                selectionManager.currentSelector = null;
                break;
            case 7:
                ((InputHandler) obj).runTask();
                break;
            case 8:
                Platform.runTask((Platform) obj);
                break;
            default:
                HudController.runTask((HudController) obj);
                break;
        }
    }
}
