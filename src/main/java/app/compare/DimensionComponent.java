/*
 * Builds the measurement view for an entity that carries both a scene node and a transform. create
 * reads the entity's EditionSettings and, when an engine component exists, the first item Finder
 * picks from the engine's item list. Disabled settings give a BoxDimensionView with no box.
 * Enabled settings with an item derive a DimensionBox from the item's vertices: projections, lower
 * and upper averages, and a centre. Without an item, the box comes from the configured size and
 * the entity's position, or an empty view when that size is zero. FloatPredicate, IndexedFunction
 * and IndexedVectorFunction call isBelow, isAbove, transformWorld, transformCentered, dotMax,
 * dotMin and dotDiagonal for their kinds.
 */
package app.compare;

import com.talrerel.toolbox.editiontools.component_manager.Component;
import com.talrerel.toolbox.editiontools.component_manager.ComponentSettings;
import com.talrerel.toolbox.editiontools.component_manager.ComponentType;
import com.talrerel.toolbox.editiontools.component_manager.Entity;
import com.talrerel.toolbox.editiontools.component_manager.SplashStateMapping;

import boxes.DimensionBox;
import collections.MaterializedList;
import editables.ItemController;
import editables.ItemList;
import editables.VertexStream;
import engine.Engine;
import factories.IndexedFactory;
import functions.IndexedLambda;
import app.model.EditableItem;
import math.transform.MatrixValue;
import measure.BoxDimensionView;
import measure.DimensionView;
import measure.EmptyDimensionView;
import modeling.EngineComponent;
import modeling.EngineComponentType;
import scene.SceneNodeType;
import streams.FilteredStream;
import streams.Finder;
import streams.ItemStream;
import streams.MappedStream;
import streams.Reductions;
import transforms.TransformComponent;
import transform.TransformType;
import vec2.Point2D;
import app.math.Point3D;
import vecmath.VectorMath;

public final class DimensionComponent extends ComponentType {
    /**
     * Registered once at class initialisation. getTypeId reports this id, and EditionSettings
     * passes it to its super constructor, which ties those settings to this type.
     */
    public static final int typeId = SplashStateMapping.register(new IndexedFactory(7));
    /**
     * This type applies only to an entity that already has a scene node and a transform component.
     * getRequiredTypes returns this same array.
     */
    public static final int[] requiredTypes = new int[]{SceneNodeType.TYPE, TransformType.TYPE};

    /** The centre a model's dimensions are measured around; null until one is set. */
    private Point3D center;

    public Point3D getCenter() {
        return center;
    }

    public void setCenter(final Point3D center) {
        this.center = center;
    }

    @Override
    public int getTypeId() {
        return typeId;
    }

    @Override
    public int[] getRequiredTypes() {
        return requiredTypes;
    }

    @Override
    public Component create(final Entity entity, final ComponentSettings iAttr) {
        // The cast assumes the settings were built as EditionSettings; any other ComponentSettings
        // throws ClassCastException here.
        final EditionSettings settings = (EditionSettings) iAttr;
        final EngineComponent engine = (EngineComponent) entity.getComponent(EngineComponentType.TYPE);
        final EditableItem object;
        // Without an engine component there is no item to measure, so object stays null and the
        // size from the settings is used instead.
        if (engine != null) {
            final ItemList items = ((Engine) engine.engine).items;
            object = (EditableItem) Finder.findFirst(new IndexedLambda(10), items);
        } else {
            object = null;
        }
        final DimensionView dimension;
        // When measuring is disabled, an item that was found is still refreshed, but the view gets
        // a null box.
        if (!EditionSettings.isEnabled(settings)) {
            if (object != null) {
                object.refresh();
            }
            dimension = new BoxDimensionView(entity, settings, null);
        } else {
            final BoxDimensionView boxDimension;
            if (object != null) {
                final MatrixValue objectTransform = object.getModel();
                final ItemController controller = (ItemController) object.getController();
                // Vertices read with argument 1 go through kind 0 of IndexedFunction, which
                // multiplies each point in place by objectTransform. This list is built before the
                // translation is cleared on the next step.
                final ItemStream worldVertices = new VertexStream(controller, 1).map(new IndexedFunction(objectTransform, 0));
                final MaterializedList vertices = new MaterializedList(worldVertices);
                // The remaining vertices are transformed without translation
                objectTransform.setTranslation(0.0f, 0.0f, 0.0f);
                // objectTransform is the very object passed to the mapper below. So the
                // translation cleared just above applies to these bound points, read with argument
                // 0, but not to the vertices list built earlier.
                final ItemController centeredController = (ItemController) object.getController();
                final ItemStream boundPoints = new VertexStream(centeredController, 0).map(new IndexedFunction(objectTransform, 1));
                final MaterializedList pointsSerie = new MaterializedList(boundPoints);
                // min and max are picked from the bound points by the two selectors passed to
                // Reductions.select.
                final Point3D min = (Point3D) Reductions.select(pointsSerie, new com.google.android.exoplayer2.metadata.mp4.a_2(13));
                final Point3D max = (Point3D) Reductions.select(pointsSerie, new com.google.android.exoplayer2.metadata.mp4.a_2(14));
                // diagonal starts as max, has min subtracted and is normalised, giving the unit
                // direction from min to max. max and min are used unnormalised as projection
                // directions below.
                final Point3D diagonal = new Point3D(max);
                diagonal.sub(min);
                diagonal.normalize();
                final IndexedVectorFunction alongMax = new IndexedVectorFunction(max, 0);
                final MappedStream projectedOnMax = new MappedStream(alongMax, vertices);
                // Each projection list feeds computeAverages: x of the result is the mean of
                // projections below the overall mean, and y is the mean of those above it. dsizey,
                // asizey and sizey hold these pairs for the max, min and diagonal directions.
                final Point2D dsizey = computeAverages(new MaterializedList(projectedOnMax));
                final IndexedVectorFunction alongMin = new IndexedVectorFunction(min, 1);
                final MappedStream projectedOnMin = new MappedStream(alongMin, vertices);
                final Point2D asizey = computeAverages(new MaterializedList(projectedOnMin));
                final IndexedVectorFunction alongDiagonal = new IndexedVectorFunction(diagonal, 2);
                final MappedStream projectedOnDiagonal = new MappedStream(alongDiagonal, vertices);
                final Point2D sizey = computeAverages(new MaterializedList(projectedOnDiagonal));
                // minSep collects the three lower means and maxSep the three upper means, one
                // component per projection direction.
                final Point3D minSep = new Point3D(dsizey.x, asizey.x, sizey.x);
                final Point3D maxSep = new Point3D(dsizey.y, asizey.y, sizey.y);
                // The fold result is divided by the vertex count. An empty vertex list makes the
                // factor 1.0f / 0, which is positive infinity in float arithmetic.
                final Point3D center = (Point3D) Reductions.fold(vertices, new IndexedLambda(11), new Point3D(0.0f, 0.0f, 0.0f));
                center.scale(1.0f / vertices.size);
                final DimensionBox box = new DimensionBox();
                // separation starts from the lower means and is shifted by the upper means,
                // component by component.
                final Point3D separation = new Point3D(minSep);
                separation.shift(maxSep.x, maxSep.y, maxSep.z);
                box.configure(separation, max, min, diagonal, center);
                boxDimension = new BoxDimensionView(entity, settings, box);
                // The item is refreshed after measuring; by this point the matrix returned by
                // getModel has had its translation set to zero.
                object.refresh();
            } else {
                // A zero configured size with no item returns an empty view at once, and no box is
                // built.
                if (EditionSettings.getSize(settings).isZero()) {
                    return new EmptyDimensionView(entity, settings);
                }
                final Point3D size = EditionSettings.getSize(settings);
                final Point3D boxSize = new Point3D(size);
                // Settings hold the size in their own unit, and conversionToMm rescales it. For
                // example, a size of (2, 3, 4) with a factor of 10 gives a box of (20, 30, 40).
                boxSize.scale(EditionSettings.getUnit(settings).conversionToMm);
                final DimensionBox box = new DimensionBox(boxSize);
                final TransformComponent origin = (TransformComponent) entity.getComponent(TransformType.TYPE);
                // Without a transform component, the box keeps the position DimensionBox gives it.
                // With one, the node's position is set into the box and update is called so the
                // box follows it.
                if (origin != null) {
                    final Point3D originPosition = origin.node.getTransform().getPosition();
                    box.position.set(originPosition);
                    box.update();
                }
                boxDimension = new BoxDimensionView(entity, settings, box);
            }
            dimension = boxDimension;
        }
        return dimension;
    }

    /**
     * The check stops on a null controller, so ids are read only when a controller exists.
     * Otherwise the item matches when its own id or its controller's geometry id contains the text
     * dimensions.
     */
    public static boolean hasDimensions(final EditableItem e) {
        return e.getController() != null && (e.id().contains("dimensions") || ((ItemController) e.getController()).geometry.id.contains("dimensions"));
    }

    /**
     * Ignores its argument and returns a new instance on each call.
     */
    private static ComponentType newComponentTypeImpl(final SplashStateMapping c) {
        return new DimensionComponent();
    }

    /**
     * @return the average of the values below the overall average, and the average of the values above it
     */
    public static Point2D computeAverages(final MaterializedList values) {
        // Values equal to the overall average pass neither filter, so they count in neither side's
        // mean. For example, 1, 2, 3, 6 average 3; the lower mean is 1.5 from 1 and 2, the upper
        // mean is 6, and 3 is dropped.
        final float average = (Float) Reductions.reduce(values, new IndexedLambda(12)) / values.size;
        // Kind 0 of FloatPredicate keeps values strictly below the average, and kind 1 keeps those
        // strictly above.
        final FloatPredicate onTheLeft = new FloatPredicate(average, 0);
        final FilteredStream verticesLeft = new FilteredStream(onTheLeft, values);
        final MaterializedList vleft = new MaterializedList(verticesLeft);
        final float dleft = (Float) Reductions.reduce(vleft, new IndexedLambda(13)) / vleft.size;
        final FloatPredicate onTheRight = new FloatPredicate(average, 1);
        final FilteredStream verticesRight = new FilteredStream(onTheRight, values);
        final MaterializedList vright = new MaterializedList(verticesRight);
        final float dright = (Float) Reductions.reduce(vright, new IndexedLambda(14)) / vright.size;
        return new Point2D(dleft, dright);
    }

    /**
     * compareAlongY and compareAlongX order points by the absolute value of their dot product with
     * Point3D.Y_AXIS or Point3D.X_AXIS, so the sign is ignored.
     */
    public static int compareAlongY(final Point3D a, final Point3D b) {
        return compareAlongYImpl(a, b);
    }

    public static ComponentType newComponentType(final SplashStateMapping c) {
        return newComponentTypeImpl(c);
    }

    /**
     * value is unboxed, so a null value throws NullPointerException.
     */
    public static boolean isAbove(final float threshold, final Float value) {
        return isAboveImpl(threshold, value);
    }

    public static Float dotDiagonal(final Point3D dir, final Point3D pt) {
        return dotDiagonalImpl(dir, pt);
    }

    /**
     * addBoxedFloats, addFloats, addBoxed, sumBoxed, sumBoxedAlt and addBoxedValues each unbox
     * both arguments and return the boxed sum second + first.
     */
    public static Float addBoxedFloats(final Float first, final Float second) {
        return addBoxedFloatsImpl(first, second);
    }

    public static Float sumBoxed(final Float first, final Float second) {
        return addBoxedImpl(first, second);
    }

    public static Float sumBoxedAlt(final Float first, final Float second) {
        return addBoxedValuesImpl(first, second);
    }

    public static Float addFloats(final Float first, final Float second) {
        return addBoxedFloatsImpl(first, second);
    }

    public static Float dotMax(final Point3D dir, final Point3D pt) {
        return dotMaxImpl(dir, pt);
    }

    /**
     * Both transform helpers multiply pt by m in place and return the same Point3D object they
     * were given, now changed.
     */
    public static Point3D transformCentered(final MatrixValue m, final Point3D pt) {
        return transformCenteredImpl(m, pt);
    }

    /** True when a component of v is infinite: a size or offset that bounds nothing. */
    public static boolean isUnbounded(final Point3D v) {
        return Float.isInfinite(v.x) || Float.isInfinite(v.y) || Float.isInfinite(v.z);
    }

    public static boolean matchesDimensions(final EditableItem e) {
        return hasDimensions(e);
    }

    public static int compareAlongX(final Point3D a, final Point3D b) {
        return compareAlongXImpl(a, b);
    }

    /**
     * The three dot helpers have identical bodies: each returns pt.dot(dir), boxed. The kind only
     * records which direction was passed.
     */
    private static Float dotMaxImpl(final Point3D dir, final Point3D pt) {
        return pt.dot(dir);
    }

    private static Float dotMinImpl(final Point3D dir, final Point3D pt) {
        return pt.dot(dir);
    }

    private static Float dotDiagonalImpl(final Point3D dir, final Point3D pt) {
        return pt.dot(dir);
    }

    private static Point3D transformWorldImpl(final MatrixValue m, final Point3D pt) {
        pt.mul(m);
        return pt;
    }

    private static Point3D transformCenteredImpl(final MatrixValue m, final Point3D pt) {
        pt.mul(m);
        return pt;
    }

    private static int compareAlongYImpl(final Point3D a, final Point3D b) {
        final Point3D axis = Point3D.Y_AXIS;
        return Float.compare(Math.abs(a.dot(axis)), Math.abs(b.dot(axis)));
    }

    private static int compareAlongXImpl(final Point3D a, final Point3D b) {
        final Point3D axis = Point3D.X_AXIS;
        return Float.compare(Math.abs(a.dot(axis)), Math.abs(b.dot(axis)));
    }

    private static Float addBoxedImpl(final Float first, final Float second) {
        final float value = first;
        return second + value;
    }

    private static boolean isBelowImpl(final float threshold, final Float value) {
        return value < threshold;
    }

    private static Float addBoxedValuesImpl(final Float first, final Float second) {
        final float value = first;
        return second + value;
    }

    private static boolean isAboveImpl(final float threshold, final Float value) {
        return value > threshold;
    }

    private static Float addBoxedFloatsImpl(final Float first, final Float second) {
        final float value = first;
        return second + value;
    }

    public static Float addBoxed(final Float first, final Float second) {
        return addBoxedImpl(first, second);
    }

    public static Float dotMin(final Point3D dir, final Point3D pt) {
        return dotMinImpl(dir, pt);
    }

    public static Point3D transformWorld(final MatrixValue m, final Point3D pt) {
        return transformWorldImpl(m, pt);
    }

    public static boolean isBelow(final float threshold, final Float value) {
        return isBelowImpl(threshold, value);
    }

    public static Float addBoxedValues(final Float first, final Float second) {
        return addBoxedValuesImpl(first, second);
    }
}
