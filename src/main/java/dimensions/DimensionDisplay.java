/*
 * Base for displays that show width, height and depth in a label. The constructor tags the holder
 * as a dimension display, picks a label from the config, and registers two AnimationListeners on
 * the static begin and end animation events, so the label fades out while an animation runs and
 * back in afterwards. clear() undoes the label and the listener registration. Subclasses supply
 * bounds, placement and target model, and pass measured sizes through showDimensions.
 */
package dimensions;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.ComposedObj;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.animator.InnerAnimator;
import com.talrerel.toolbox.editiontools.component_manager.Component;
import com.talrerel.toolbox.editiontools.component_manager.ComponentHolder;
import com.talrerel.toolbox.editiontools.component_manager.Components;
import com.talrerel.toolbox.editiontools.component_manager.TagComponent;

import java.util.Map;

import animation.Fades;
import bounds.Bounds;
import camera.Camera;
import display.DisplayConfig;
import display.DisplayTags;
import app.math.Point3D;
import labels.DimensionLabel;
import layout.Placement;
import overlays.OverlayTypes;
import rendering.RenderTypes;
import scene.SceneEvent;
import scene.SceneFunction;
import app.room.RoomObj;

public abstract class DimensionDisplay extends ComponentHolder {
    public final DimensionLabel label;
    public final AnimationListener beginAnimationListener;
    public final AnimationListener endAnimationListener;

    public DimensionDisplay(DisplayConfig config) {
        super(null);
        Components.add(this, new TagComponent(DisplayTags.DIMENSION));
        DimensionLabel createdLabel;
        // The label variant is chosen by the id of the config's label factory
        switch (((SceneFunction) config.labelFactory).id) {
            case 23:
                createdLabel = DisplayConfig.createAlternateLabel(config);
                break;
            case 24:
                createdLabel = DisplayConfig.createExtendedLabel(config);
                break;
            default:
                createdLabel = DisplayConfig.createDefaultLabel(config);
                break;
        }
        label = createdLabel;
        // These exact instances are kept in fields so clear() can remove them from the static
        // listener lists, which otherwise keep this display reachable.
        beginAnimationListener = new AnimationListener(this, 0);
        endAnimationListener = new AnimationListener(this, 1);
        InnerAnimator.onBeginAnimation.add(beginAnimationListener);
        InnerAnimator.onEndAnimation.add(endAnimationListener);
    }

    private void fadeIn() {
        // Target value 1 brings the label back; fadeOut uses 0 with the same 0.2 setting.
        float[] values = {1.0F};
        Fades.fadeTo(label, 0.2F, values);
    }

    /**
     * <p>Rounds the value to thousandths and keeps one decimal digit.</p>
     */
    public static String format(float f) {
        // Example: 12.3456 is scaled to 12345.6 and rounded to 12346, giving 12.346; the string is
        // then cut one character after the '.', so the result is "12.3". A string with no '.' is
        // returned whole.
        float scaled = f * 1000.0F;
        float rounded = Math.round(scaled);
        String s = Float.toString((!(0.5F + rounded > scaled) ? rounded + 1.0F : rounded) / 1000.0F);
        return s.indexOf(46) != -1 ? s.substring(0, s.indexOf(46) + 2) : s;
    }

    private void fadeOut() {
        float[] values = {0.0F};
        Fades.fadeTo(label, 0.2F, values);
    }

    @Override
    public final void addNewComponent(Component component) {
        super.addNewComponent(component);
        // Render and overlay components are enabled as soon as they are added; other component
        // types are left as they are.
        if (component.getType() == RenderTypes.RENDER || component.getType() == OverlayTypes.OVERLAY) {
            component.enable();
        }
    }

    /**
     * Removes the render component and the label, then detaches both animation listeners;
     * SceneDimensionDisplay's override runs this first.
     */
    public void clear() {
        Components.remove(this, RenderTypes.RENDER);
        ComposedObj label = this.label;
        if (label != null) {
            label.remove();
        }
        InnerAnimator.onBeginAnimation.listeners.remove(beginAnimationListener);
        InnerAnimator.onEndAnimation.listeners.remove(endAnimationListener);
    }

    /**
     * Static entry points used by AnimationListener for the show and hide transitions.
     */
    public static void show(DimensionDisplay display) {
        display.fadeIn();
    }

    public static void hide(DimensionDisplay display) {
        display.fadeOut();
    }

    public abstract void onSceneEvent(SceneEvent event);

    public abstract void onParameters(Map parameters);

    public abstract void onModel(RoomObj model);

    /**
     * Each axis is formatted on its own before the values and unit text reach the label; for
     * example, x = 1230.0 becomes "1230.0".
     */
    public final void showDimensions(Point3D size, String unit) {
        String width = format(size.x);
        String height = format(size.y);
        String depth = format(size.z);
        label.setValues(width, height, depth, unit);
    }

    public void update(Camera camera) {
        label.update(camera, this);
    }

    public abstract Bounds getBounds();

    public abstract Placement computePlacement(Camera camera);

    public abstract RoomObj getTargetModel();
}
