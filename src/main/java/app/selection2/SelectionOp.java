/*
 * Packs many small callbacks into one class so that a single object can serve reducers, filters
 * and mappers. apply maps a value, combine folds two values and test is a predicate. Each method
 * picks its branch from the code, and any code a method does not list falls to that method's
 * default branch. Every branch casts its inputs to the types it expects, so pairing a code with
 * the wrong input type fails with ClassCastException. SelectionHandler uses code 0 as the combiner
 * that folds NodeLists into a BoundsAccumulator.
 */
package app.selection2;

import app.bounds.BoundsAccumulator;
import app.bounds.SceneCollector;
import app.catalog.Candidate;
import app.checks.Checks;
import app.collections.FlagSet;
import app.compare.DimensionComponent;
import app.events.EventBus;
import core.EventHub;
import app.filters.CatalogFilters;
import app.functions.Combiner;
import app.func.Condition;
import app.func.Transform;
import app.geometry.Geometry;
import app.holder.Holder;
import app.items.ItemTools;
import app.material.MaterialController;
import app.material.MaterialList;
import app.math.Point3D;
import math.transform.MatrixValue;
import app.model.Binding;
import app.model.EditableItem;
import app.modelutil.ModelNode;
import app.modelutil.ModelUtils;
import app.observable.ObservableSource;
import app.observable.Observer;
import app.observable.Subscription;
import app.room.RoomObj;
import app.scene.tree.NodeList;
import app.session.Session;
import bounds.Bounds;
import app.subscription.Subscriptions;

// The operation run by each method is picked by the code given to the constructor.
public final class SelectionOp implements Combiner, Condition, Transform, ObservableSource {
    /**
     * The codes are read separately by each method: code 0 merges world bounds in combine, but in
     * apply or test it reaches the default branch.
     */
    public final int op;

    public SelectionOp(final int op) {
        this.op = op;
    }

    @Override
    public Object apply(final Object input) {
        // Codes 2 and 5 need a RoomObj, 9 a Holder, 15 a Bounds and 20 an EditableItem. Every
        // other code returns ModelUtils.modelOf, so its input must then be an EditableItem.
        switch (op) {
            case 2:
                return ((RoomObj)input).getWorldBoundingBox();
            case 5:
                return ((RoomObj)input).getWorldBoundingBox();
            case 9:
                return ((Holder)input).value;
            case 15: {
                final Bounds bounds = (Bounds)input;
                return Geometry.boundsOf(bounds);
            }
            case 20:
                return ItemTools.itemOf((EditableItem)input);
            default:
                return ModelUtils.modelOf((EditableItem)input);
        }
    }

    @Override
    public Object combine(final Object lhs, final Object rhs) {
        // Cases 3, 6, 11 and the default change lhs in place and return that same object. The
        // initial value handed to a reduce is therefore mutated, not copied.
        switch (op) {
            case 0:
                return SelectionHandler.mergeWorldBounds((BoundsAccumulator)lhs, (NodeList)rhs);
            case 3: {
                final BoundsAccumulator lhsBounds = (BoundsAccumulator)lhs;
                final BoundsAccumulator rhsBounds = (BoundsAccumulator)rhs;
                lhsBounds.merge(rhsBounds);
                return lhsBounds;
            }
            case 6: {
                final BoundsAccumulator lhsBounds = (BoundsAccumulator)lhs;
                final BoundsAccumulator rhsBounds = (BoundsAccumulator)rhs;
                lhsBounds.merge(rhsBounds);
                return lhsBounds;
            }
            case 11: {
                final Point3D lhsPoint = (Point3D)lhs;
                final Point3D rhsPoint = (Point3D)rhs;
                lhsPoint.add(rhsPoint);
                return lhsPoint;
            }
            case 12: {
                final Float lhsValue = (Float)lhs;
                final Float rhsValue = (Float)rhs;
                return DimensionComponent.sumBoxedAlt(lhsValue, rhsValue);
            }
            case 13: {
                final Float lhsValue = (Float)lhs;
                final Float rhsValue = (Float)rhs;
                return DimensionComponent.sumBoxed(lhsValue, rhsValue);
            }
            case 14:
                return DimensionComponent.addFloats((Float)lhs, (Float)rhs);
            // Expects a SceneCollector accumulator and EditableItem elements. The points of a
            // MaterialList built from the item's controller are moved by the item's model matrix
            // before being appended. The collector is flushed once its set holds four or more, so
            // 3 pending points plus 2 new ones give 5 and trigger the flush.
            case 25: {
                final SceneCollector lhsCollector = (SceneCollector)lhs;
                final EditableItem entity = (EditableItem)rhs;

                final MaterialController materialController = (MaterialController)entity.getController();
                final MaterialList materials = new MaterialList(materialController, 1);
                final MatrixValue transform = entity.getModel();
                for (final Point3D point : (Iterable<Point3D>)materials) {
                    point.transform(transform);
                }
                lhsCollector.flags.addAll(materials);
                final FlagSet flags = lhsCollector.flags;
                if (flags.size >= 4) {
                    lhsCollector.flush(flags);
                }
                return lhsCollector;
            }
            default: {
                final BoundsAccumulator lhsScene = (BoundsAccumulator)lhs;
                final BoundsAccumulator rhsScene = (BoundsAccumulator)rhs;
                lhsScene.merge(rhsScene);
                return lhsScene;
            }
        }
    }

    /**
     * The code plays no part here; the observer is handed straight to Subscriptions.create.
     */
    @Override
    public Subscription subscribe(final Observer observer) {
        return Subscriptions.create(observer);
    }

    @Override
    public boolean test(final Object input) {
        // Every code not listed, including 0, falls to ModelUtils.isOpen and therefore needs a
        // ModelNode input.
        switch (op) {
            case 1:
                return Checks.isActive((Session)input);
            case 4:
                return EventBus.accepts((RoomObj)input);
            case 7:
                return EventHub.hasListeners((RoomObj)input);
            case 10:
                return DimensionComponent.hasDimensions((EditableItem)input);
            case 16:
                return CatalogFilters.matches((Candidate)input);
            case 17:
                return ItemTools.isSelectable((EditableItem)input);
            case 18:
                return ItemTools.isBoundToModel((Binding)input);
            case 19:
                return ItemTools.isEditable((EditableItem)input);
            case 21:
                return ItemTools.isAvailable((EditableItem)input);
            case 22:
                return ModelUtils.isPlaceable((EditableItem)input);
            case 23:
                return ModelUtils.isFixed((EditableItem)input);
            case 24:
                return ModelUtils.isMovable((EditableItem)input);
            case 26:
                return ModelUtils.isHidden((EditableItem)input);
            default:
                return ModelUtils.isOpen((ModelNode)input);
        }
    }
}
