/*
 * Measures all objects placed in the scene outside rooms and shows one overall size. The
 * constructor merges their bounds into one box, stretches it down to the floor, places the label
 * with the config's placement calculator, and draws a semi-transparent helper plane: against a
 * wall when the scene holds a match for one finder, otherwise on the floor. Scene, parameter and
 * model events are ignored, so the box stays as computed at construction. clear() returns the
 * plane's pooled material and removes the plane.
 */
package dimensions;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;
import com.talrerel.osmose.visualization.gdxengine.interfaces.Model3D;
import com.talrerel.toolbox.editiontools.component_manager.Components;

import java.util.Iterator;
import java.util.Map;

import assets.AssetIds;
import bounds.Bounds;
import camera.Camera;
import camera.SceneCamera;
import colors.Rgba;
import components.NodeComponent;
import display.DisplayConfig;
import app.math.Point3D;
import layout.Placement;
import com.badlogic.gdx.graphics.g3d.Material;
import measure.BoundsComponent;
import measure.BoundsTypes;
import nodes.PlacedNode;
import placement.PlacementCalculator;
import app.component.RenderComponent;
import rendering.RenderTypes;
import resources.ResourcePool;
import scene.DimensionPlane;
import scene.SceneEvent;
import scene.SceneFunction;
import app.room.RoomObj;
import scenegraph.Scene;
import search.Finder;
import com.badlogic.gdx.math.Matrix4;
import unittypes.UnitTypes;
import units.LengthUnit;
import units.UnitsComponent;

/**
 * <p>Displays the overall dimensions of the objects placed in the scene.</p>
 */
public final class SceneDimensionDisplay extends DimensionDisplay {
    /**
     * Scene box built once in the constructor; getBounds returns it and computePlacement uses it.
     */
    public final Bounds bounds;
    public final PlacementCalculator placementCalculator;
    public final DimensionPlane dimensionPlane;

    public SceneDimensionDisplay(DisplayConfig config, SceneCamera camera) {
        super(config);
        Scene scene = (Scene) Components.get(Scene.KEY);
        Bounds combined = new Bounds();
        // Identity transform given to the combined box whenever it is reset.
        Matrix4 identity = new Matrix4();
        Iterator iterator = scene.iterator();
        // Merge the bounds of every measurable object outside of rooms
        while (iterator.hasNext()) {
            RoomObj model = (RoomObj) iterator.next();
            if (!model.isARoom()) {
                Iterator objects = model.filter(new SceneFunction(27)).iterator();
                while (objects.hasNext()) {
                    // Only objects passing the filter are visited, and an object whose bounds
                    // value is null is skipped.
                    Bounds objectBounds = ((BoundsComponent) ((BasicObj) objects.next()).getComponent(BoundsTypes.BOUNDS)).bounds;
                    if (objectBounds != null) {
                        // While nothing has been merged yet, an empty box only moves the combined
                        // center to its position, so a scene with only empty boxes still has a
                        // location.
                        if (objectBounds.isEmpty() && combined.isEmpty()) {
                            Point3D center = objectBounds.getCenter();
                            combined.center.set(center);
                            combined.update();
                            continue;
                        }
                        if (objectBounds.isValid()) {
                            // The first valid box resets the combined box to zero size at that
                            // object's center with an identity transform; then all eight corners
                            // of each valid box are added.
                            if (!combined.isValid()) {
                                combined.set(new Point3D(0.0F, 0.0F, 0.0F), new Point3D(0.0F, 0.0F, 0.0F));
                                combined.setTransform(identity);
                                combined.setCenter(objectBounds.getCenter());
                            }
                            Point3D[] corners = objectBounds.getCorners();
                            for (int i = 0; i < 8; i++) {
                                combined.extend(corners[i]);
                            }
                        }
                    }
                }
            }
        }
        Bounds sceneBounds = new Bounds(combined);
        Point3D min = sceneBounds.getMin();
        // Objects above the floor are measured from the floor
        if (min.y > 0.0F) {
            float x = min.x;
            float z = min.z;
            sceneBounds.extend(new Point3D(x, 0.0F, z));
        }
        this.bounds = sceneBounds;
        // placementCalculator is assigned before update(camera) and the initial placement run.
        placementCalculator = config.placementCalculator;
        update(camera);
        Placement placement = placementCalculator.initialPlacement(this.bounds, camera);
        Point3D center = this.bounds.getCenter();
        Point3D size = this.bounds.getSize();
        // The material is acquired from the shared pool here and released in clear(), so each
        // display holds one reference for its lifetime.
        Material material = (Material) ResourcePool.getInstance().acquire(AssetIds.DIMENSION_PLANE);
        if (Finder.findFirst(new SceneFunction(26), scene) != null) {
            // Wall case: the center, flattened to y = 0, is added to the bounds; the plane faces
            // +Z, sits half the depth behind the center and spans width by height, using the size
            // read before this extension.
            Point3D projected = this.bounds.getCenter();
            projected.scale(1.0F, 0.0F, 1.0F);
            this.bounds.extend(projected);
            center.set(this.bounds.getCenter());
            Point3D normal = Point3D.UNIT_Z;
            Point3D position = new Point3D(center);
            position.add(0.0F, 0.0F, -size.z / 2.0F);
            float width = size.x;
            float height = size.y;
            Rgba color = new Rgba(1.0F, 1.0F, 1.0F, 0.7F);
            dimensionPlane = new DimensionPlane(null, normal, position, width, height, color, material, "Wall Dimension");
        } else {
            // Floor case: the plane lies flat with normal +Y, half the height below the center,
            // and spans width by depth; both planes are white at 0.7 alpha.
            Point3D normal = Point3D.UNIT_Y;
            Point3D position = new Point3D(center);
            position.add(0.0F, -size.y / 2.0F, 0.0F);
            float width = size.x;
            float depth = size.z;
            Rgba color = new Rgba(1.0F, 1.0F, 1.0F, 0.7F);
            dimensionPlane = new DimensionPlane(null, normal, position, width, depth, color, material, "Floor Dimension");
        }
        PlacedNode node = new PlacedNode(placement, "SceneDimensionDisplay");
        Components.add(this, new NodeComponent(1, node));
        ((RenderComponent) getComponent(RenderTypes.RENDER)).settings.layer = config.layer;
        if (scene.showsValues()) {
            float width = size.x;
            float step = 10;
            // Each side is rounded to the nearest multiple of 10 before conversion: 1234 becomes
            // 123.4, then 123, then 1230; 1235 becomes 123.5, then 124, then 1240.
            size.set(Math.round(width / step) * step, Math.round(size.y / step) * step, Math.round(size.z / step) * step);
            // The unit comes from the scene root's units component; the rounded size is scaled by
            // its conversionFromMm factor and shown with its symbol.
            LengthUnit unit = ((UnitsComponent) scene.getRoot().object.getComponent(UnitTypes.UNITS)).settings.lengthUnit;
            Point3D converted = new Point3D(size);
            converted.scale(unit.conversionFromMm);
            showDimensions(converted, unit.symbol);
        }
    }

    @Override
    public final void clear() {
        // Base cleanup runs first; then the pooled material reference is returned and the plane
        // removed.
        super.clear();
        ResourcePool.getInstance().release(AssetIds.DIMENSION_PLANE);
        dimensionPlane.remove();
    }

    public static boolean isWallModel(RoomObj model) {
        return checkWallOrientation(model);
    }

    /**
     * True when the object carries a BOUNDS component, the component the merge loop reads.
     */
    public static boolean hasBounds(BasicObj obj) {
        return checkBounds(obj);
    }

    private static boolean checkBounds(BasicObj obj) {
        return obj.hasComponent(BoundsTypes.BOUNDS);
    }

    private static boolean checkWallOrientation(RoomObj model) {
        return model.getOrientation() == Model3D.Orientation.wall;
    }

    /**
     * Scene, parameter and model events are ignored, so the box never changes after construction.
     */
    @Override
    public final void onSceneEvent(SceneEvent event) {}

    @Override
    public final void onParameters(Map parameters) {}

    @Override
    public final void onModel(RoomObj model) {}

    @Override
    public final Bounds getBounds() {
        return bounds;
    }

    @Override
    public final Placement computePlacement(Camera camera) {
        return placementCalculator.placement(bounds, camera);
    }

    @Override
    public final RoomObj getTargetModel() {
        // The display covers the whole scene rather than one model, so no target model is
        // returned.
        return null;
    }
}
