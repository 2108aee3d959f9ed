/*
 * Packs many small functions into one object, where kind, fixed at construction, chooses the
 * branch that apply, combine and test run. Each kind is listed in at most one method's switch, and
 * any kind a method does not list falls to that method's default branch. For example, new
 * KindDispatcher(1).apply(x) skips every listed case and casts x to NodePath for
 * AttributeFactory.nodePathOf, so callers must pair each kind with the method it was meant for.
 */
package app.visualization2;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.SimpleObj;

import app.room.RoomObj;
import app.scene.tree.FilteredNodeIterator;
import app.scene.tree.NodeList;
import app.scene.tree.NodePath;
import app.scene.tree.PathIterator;

import app.collections.FlagSet;
import app.collection.Pair;

import app.bounds.BoundsAccumulator;

import app.functions.Combiner;
import app.functions.Mapper;
import app.functions.Predicate;

import app.dimension.ComponentData;

import app.filters.ViewFilters;

// One class for several small functions; kind selects which one runs
public final class KindDispatcher implements Mapper, Combiner, Predicate, SplashStateMapping {
    public final int kind;

    public KindDispatcher(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object obj) {
        // Each listed kind casts the input to the type its target expects, such as NodeList for 0,
        // 2, 9 and 17, SimpleObj for 4, RoomObj for 10 and Pair for 14 and 16; a mismatched input
        // throws ClassCastException.
        switch (kind) {
            case 0:
                return DimensionDisplay.getBoundingBoxStatic((NodeList) obj);
            case 2:
                return DimensionDisplay.getObjStatic((NodeList) obj);
            case 4:
                return DimensionDisplay.getShade((SimpleObj) obj);
            case 6:
                return ((ComponentData) obj).describe();
            case 9:
                // Kind 9 reads the model field directly instead of calling a helper.
                return ((NodeList) obj).model;
            case 10:
                return DimensionDisplay.computeBoxStatic((RoomObj) obj);
            case 14:
                return DimensionDisplay.getBoxOf((Pair) obj);
            case 16:
                return DimensionDisplay.getDescriptorOf((Pair) obj);
            case 17:
                return DimensionDisplay.getObjStatic2((NodeList) obj);
            default:
                return AttributeFactory.nodePathOf((NodePath) obj);
        }
    }

    @Override
    public final Object combine(final Object obj, final Object obj2) {
        // Kinds 1, 8, 12 and 15 behave the same way: obj2 is merged into obj and obj itself is
        // returned, so the first accumulator is changed in place and no new one is built.
        switch (kind) {
            case 1:
                final BoundsAccumulator boundsAccumulator = (BoundsAccumulator) obj;
                boundsAccumulator.merge((BoundsAccumulator) obj2);
                return boundsAccumulator;
            case 8:
                final BoundsAccumulator boundsAccumulator2 = (BoundsAccumulator) obj;
                boundsAccumulator2.merge((BoundsAccumulator) obj2);
                return boundsAccumulator2;
            case 12:
                final BoundsAccumulator boundsAccumulator3 = (BoundsAccumulator) obj;
                boundsAccumulator3.merge((BoundsAccumulator) obj2);
                return boundsAccumulator3;
            case 15:
                final BoundsAccumulator boundsAccumulator4 = (BoundsAccumulator) obj;
                boundsAccumulator4.merge((BoundsAccumulator) obj2);
                return boundsAccumulator4;
            default:
                // Any other kind treats the two arguments as a FlagSet and a NodeList and passes
                // them to PathIterator.collectChildren.
                return PathIterator.collectChildren((FlagSet) obj, (NodeList) obj2);
        }
    }

    @Override
    public final boolean test(final Object obj) {
        // Kinds 7 and 11 both test BoundsAccumulator.isEmpty; every kind not listed here,
        // including the kinds meant for apply or combine, reaches PathIterator.isLocked.
        switch (kind) {
            case 3:
                return DimensionDisplay.isPresentStatic((SimpleObj) obj);
            case 5:
                return DimensionDisplay.isEnabled((ComponentData) obj);
            case 7:
                return ((BoundsAccumulator) obj).isEmpty();
            case 11:
                return ((BoundsAccumulator) obj).isEmpty();
            case 13:
                return DimensionDisplay.hasSecondStatic((Pair) obj);
            case 18:
                return DimensionDisplay.isValidStatic((SimpleObj) obj);
            case 22:
                return GroupSelectionDimension.isEmptyStatic((BasicObj) obj);
            case 24:
                return AttributeFactory.isBoxEmpty((Pair) obj);
            case 25:
                return ViewFilters.isOpenable((BasicObj) obj);
            case 26:
                return NodeList.isPresent((NodeList) obj);
            case 27:
                return FilteredNodeIterator.isUnlockedNode((NodeList) obj);
            default:
                return PathIterator.isLocked((NodeList) obj);
        }
    }
}
