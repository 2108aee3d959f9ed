/*
 * Runs a selection session over a room scene, holding the entities it creates between calls.
 * beginSelection resets the two selection groups and wraps a bounding-box entity around each
 * bounds the adapter collects over the scene, storing them in pendingNodes. It adds one more box,
 * selectionNode, around the matching nodes of the current model, then flips SelectionState and
 * RenderFlags. updateSelection reassigns the groups as the selector changes, and endSelection
 * restores both flags and destroys every entity beginSelection made. The static helpers test
 * whether a node's room is another model with a model attached and merge world bounding boxes;
 * SelectionAdapter and SelectionOp reach them through the public wrappers.
 */
package app.selection2;

import app.bounds.BoundsAccumulator;
import app.collections.FlagSet;
import app.color.ColorPalette;
import app.color.RgbaColor;
import app.component.BoundsComponent;
import app.display.RenderFlags;
import app.func.Condition;
import app.func.FilteredIterator;
import app.func.MappedNodes;
import app.func.Streams;
import app.math.Point3D;
import math.transform.MatrixValue;
import app.room.RoomObj;
import app.scene.tree.NodeList;
import app.scene.tree.NodePath;
import app.scene.tree.PathIterator;
import app.select.ComponentIds;
import app.select.SelectionComponent;
import app.selection.SelectionGroup;
import app.select.SelectionState;
import app.selection.VisibilitySelector;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.ComposedObj;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.ManipCondition;
import com.talrerel.toolbox.editiontools.component_manager.Entities;
import com.talrerel.toolbox.editiontools.component_manager.Entity;
import com.talrerel.toolbox.editiontools.component_manager.EntityBase;
import com.talrerel.toolbox.editiontools.component_manager.IdComponent;

/**
 * Selection algorithm.
 */
public final class SelectionHandler implements SelectionListener {
    /**
     * Entities built in beginSelection from the scene-wide bounds; endSelection destroys each one
     * and then clears the set, so it is empty between sessions.
     */
    public final FlagSet pendingNodes = new FlagSet();
    /**
     * Box entity around the current model, assigned only in beginSelection and destroyed in
     * endSelection; it holds just the latest one.
     */
    public Entity selectionNode;

    @Override
    public void beginSelection(final VisibilitySelector context) {
        final ComposedObj root = context.model.getRootParent();
        // Both groups are cleared on the root parent before anything is selected, so no entry from
        // an earlier pass carries into this one.
        root.deselect(SelectionGroup.SELECTION_GROUP_1);
        final RoomObj room = context.model;
        room.getRootParent().deselect(SelectionGroup.SELECTION_GROUP_2);
        room.selectModels(SelectionGroup.SELECTION_GROUP_1);
        // The walk starts at the root parent's root node rather than the room's own, so it spans
        // the whole scene and not just the current model.
        final NodePath manager = NodePath.of(room.getRootParent().rootNode);
        final SelectionAdapter adapter = new SelectionAdapter(context);
        // One bounding box node for each bounds collected by the adapter over the whole scene.
        final FilteredIterator iter = new FilteredIterator(new PathIterator(manager), adapter, null);
        while (iter.hasNext()) {
            final BoundsAccumulator next = (BoundsAccumulator)iter.next();
            pendingNodes.add(buildSelectionNode(next));
        }
        // Bounds of the matching nodes of the selected model.
        final Iterable nodes = NodePath.of(room.rootNode);
        final Condition condition = new ManipCondition(28);
        // Starts empty; if no node passes the condition, the box is built from this untouched
        // accumulator.
        BoundsAccumulator rootBounds = new BoundsAccumulator();
        for (final Object node : nodes) {
            if (condition.test(node)) {
                // addBoundingBox reads room.model, so each matching node's room must have a model
                // attached or the call throws NullPointerException.
                rootBounds = addBoundingBox(rootBounds, (NodeList)node);
            }
        }
        // Both switches are set back to their opposite values in endSelection.
        SelectionState.enabled = true;
        RenderFlags.enabled = false;
        selectionNode = buildSelectionNode(rootBounds);
        final Entity selectableNode = selectionNode;
        final int selectionId = ComponentIds.SELECTION;
        // The component is registered under ComponentIds.SELECTION and then looked up by that same
        // id, so the select call reaches the component attached to this entity.
        Entities.addComponent(
            selectableNode, new IdComponent(selectionId));
        final SelectionComponent selectionComponent = (SelectionComponent)selectableNode.getComponent(selectionId);
        selectionComponent.select(SelectionGroup.SELECTION_GROUP_1);
    }

    @Override
    public void updateSelection(final VisibilitySelector context) {
        final RoomObj room = context.model;
        final RoomObj root = room.getRootParent();
        root.deselect(SelectionGroup.SELECTION_GROUP_1);
        root.deselect(SelectionGroup.SELECTION_GROUP_2);

        // In the first case the whole root goes into group 1. In the second, reached when the root
        // is not selected or a zone is set, the root is selected in group 1 for that zone (null
        // when only the first condition holds) and the room's children go into group 2. In the
        // third, the root is already selected and there is no zone, so only the room's models go
        // into group 1.
        if (context.shouldUseRootSelection()) {
            root.select(SelectionGroup.SELECTION_GROUP_1);
        } else if (!root.getRootState().selected || context.zoneId != null) {
            root.select(SelectionGroup.SELECTION_GROUP_1, context.zoneId);
            room.selectChildren(SelectionGroup.SELECTION_GROUP_2);
        } else {
            room.selectModels(SelectionGroup.SELECTION_GROUP_1);
        }
    }

    @Override
    public void endSelection(final VisibilitySelector context) {
        SelectionState.enabled = false;
        RenderFlags.enabled = true;
        // beginSelection must have run first, because selectionNode is assigned only there.
        final Entity boundsNode = selectionNode;
        Entities.destroy(boundsNode);

        // Only the first size slots of items are read, so the loop is bounded by size and not by
        // the array length.
        for (int i = 0; i < pendingNodes.size; i++) {
            Entities.destroy((EntityBase)pendingNodes.items[i]);
        }
        // Cleared after the destroy loop, so the next session starts with no stale entities.
        pendingNodes.clear();
    }

    /**
     * A node counts as foreign when its room is not the selector's own model and that room has a
     * model attached. A neighbouring room with a model passes; the selector's room, or a room
     * without a model, fails.
     */
    private static boolean acceptsForeign(final VisibilitySelector context, final NodeList input) {
        final RoomObj room = input.model;
        return room != context.model && room.model != null;
    }

    private static boolean isBounded(final NodeList input) {
        return input.model.model != null;
    }

    /**
     * Merges the room model's world bounding box into lhs and returns the merge result;
     * rhs.model.model must be non-null, which hasBounds or isForeign checks.
     */
    private static BoundsAccumulator mergeBounds(final BoundsAccumulator lhs, final NodeList rhs) {
        final RoomObj room = rhs.model;
        return lhs.merge(room.model.getWorldBoundingBox());
    }

    /**
     * Reduces the nodes MappedNodes yields from the adapter and path into a fresh accumulator with
     * SelectionOp code 0. That code casts each element to NodeList and merges its world bounds.
     */
    private static BoundsAccumulator collectBounds(final VisibilitySelector context, final NodePath input) {
        final SelectionAdapter wrapper = new SelectionAdapter(context);
        return (BoundsAccumulator)Streams.reduce(
                new MappedNodes(wrapper, input), new SelectionOp(0), new BoundsAccumulator());
    }

    private static BoundsAccumulator addBoundingBox(final BoundsAccumulator lhs, final NodeList rhs) {
        final RoomObj room = rhs.model;
        return lhs.merge(room.model.getWorldBoundingBox());
    }

    /**
     * Builds a flat box that uses only x and z: the corner comes from min, and the translation
     * comes from max with y forced to 0. For min (1,2,3) and max (4,5,6), the matrix is translated
     * to (4,0,6) and the component gets 1 and 3.
     */
    public static Entity buildSelectionNode(final BoundsAccumulator bounds) {
        final Entity boundsNode = new Entity(null);
        final Point3D min = bounds.getMin();

        final MatrixValue transform = bounds.getMatrix();

        final Point3D max = bounds.getMax();
        transform.setTranslation(max.x, 0, max.z);
        final RgbaColor color = ColorPalette.DEFAULT.copy();
        color.setAlpha(0.7f);
        final BoundsComponent boundsSupport = new BoundsComponent(
            min.x, min.z, transform, color);
        Entities.addComponent(boundsNode, boundsSupport);
        return boundsNode;
    }

    /**
     * Public entry points that forward to the private helpers; SelectionOp code 0 reaches
     * mergeWorldBounds, and SelectionAdapter reaches isForeign and collectForeignBounds.
     */
    public static BoundsAccumulator addBounds(final BoundsAccumulator lhs, final NodeList rhs) {
        return addBoundingBox(lhs, rhs);
    }

    public static boolean isForeign(final VisibilitySelector context, final NodeList input) {
        return acceptsForeign(context, input);
    }

    public static BoundsAccumulator collectForeignBounds(final VisibilitySelector context, final NodePath input) {
        return collectBounds(context, input);
    }

    public static BoundsAccumulator mergeWorldBounds(final BoundsAccumulator lhs, final NodeList rhs) {
        return mergeBounds(lhs, rhs);
    }

    public static boolean hasBounds(final NodeList input) {
        return isBounded(input);
    }
}
