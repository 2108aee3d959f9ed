/*
 * Models a room or a piece of furniture as a composed scene object built from a RoomDescriptor;
 * its methods tell its direct children apart as shadable parts, nested rooms and marker handles.
 * The constructor loads the model data and calls setupAccessories, which copies the accessory
 * anchor lists and places hidden handles. rootNode keeps one child slot per anchor, and
 * attachAccessory fills a slot with another room's node after it computes the anchor transform,
 * settles the feet on the ground and updates that room's marker. Bounds and oriented boxes are
 * folded over the rootNode tree, not over the scene children. Every node of a tree shares the
 * root's MarkerSettings, so the settings read through getRootState apply to the whole tree.
 */
package app.room;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.ComposedObj;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.Shadable;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.SimpleObj;
import com.talrerel.osmose.visualization.gdxengine.interfaces.Model3D;
import app.accessory.AccessoryAction;
import anchor.Accessory;
import anchor.AccessoryList;
import asset.ScriptedArea;
import app.bounds.BoundsAccumulator;
import bounds.ObbShape;
import app.collections.FlagSet;
import config.ConfigurationException;
import app.compare.DimensionComponent;
import dimensionkeys.DimensionKeys;
import app.catalog2.DispatchAdapter;
import functions.ZoneFunctions;
import app.func.Condition;
import sequence.FilteredIterator;
import app.sequence.FilteredIterable;
import iteration.MappedIterator;
import app.sequence.MappedIterable;
import app.sequence.Sequence;
import app.sequence.Sequences;
import poi.AccessoryMode;
import poi.ObjectHandle;
import marker.ObjectMarker;
import markerdata.HandleSpec;
import markerdata.MarkerSpec;
import material.MaterialUsage;
import math.transform.MatrixValue;
import model.ModelData;
import modelcomponent.ModelComponent;
import modelcomponent.ModelComponentTypes;
import modelcomponent.ShadeApplyException;
import physics.PhysicMode;
import picking.IntersectionPrecision;
import picking.ZoneComponent;
import picking.ZoneComponentKeys;
import placement.PlacementFunctions;
import app.display.PoiDisplayMode;
import app.display.DisplayConfiguration;
import resources.ComponentLookup;
import resources.ComponentTypes;
import roomdata.NodeWrapper;
import roomdata.PlacementSpec;
import roomdata.RoomDescriptor;
import roomdata.RoomSettings;
import com.badlogic.gdx.math.Quaternion;
import sampling.SampleSequence;
import scene.DebugFlags;
import scene.SceneMap;
import scene.SceneRemovals;
import app.scene.tree.DepthFirstNodeIterator;
import app.scene.tree.MarkerSettings;
import app.scene.tree.NodeList;
import app.scene.tree.NodePath;
import app.scene.tree.NodeTree;
import app.selection.SelectionGroup;
import transforms.TransformComponent;
import transform.ComponentKeys;
import app.math.Point3D;
import zonedata.ZoneData;
import zones.ZoneList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Methods here sort direct children by type: Shadable children are the drawable parts,
 * ObjectHandle and ObjectMarker children are markers, and RoomObj or CameraViewHolder children are
 * nested rooms reached by recursion.
 */
public class RoomObj extends ComposedObj {
    /**
     * Filled by setupAccessories from the model's anchor data. The position of an anchor in items
     * is also the index of its slot in rootNode.children, which is how attachAccessory links an
     * anchor to a child node.
     */
    public final AccessoryList accessories;
    /**
     * Built once with the arguments 15 and 0 and shared with flags. attachAccessory removes
     * AccessoryAction.ROTATE from a set reached through it when this room is a CameraViewHolder.
     */
    public final android.support.v4.media.session.g lookup;
    /** The accessory actions this object offers: the same set as {@link #lookup}. */
    public final android.support.v4.media.session.g flags;
    /**
     * Zone entries taken from the descriptor; findSpecByName reads its elements as PlacementSpec.
     * setupAccessories adds to it and does not clear it, and when it is empty no zone handles are
     * placed.
     */
    public final FlagSet zoneItems;
    /**
     * Taken from the descriptor. It appears in the object's name, findRoomById and isRoomWithId
     * compare against it, and matchesIdName compares a node's parent id with it.
     */
    public final long roomId;
    /** The object's instance id (a furniture's configuration id): the same as {@link #roomId}. */
    public final long id;
    /**
     * Per-object settings; the flags needFootAdjustments and isFlooring are read from it by
     * attachAccessory and addCropMask.
     */
    public final RoomSettings roomConfig;
    /**
     * A child takes its parent's root state, so one instance is shared by every room of a tree.
     * Writes such as setPhysicMode reach all of them.
     */
    public final MarkerSettings roomState;
    /**
     * Has one child slot per anchor of the loaded model, or none without a model. The bounds
     * methods fold over this tree, and attachAccessory writes accessory nodes into its slots.
     */
    public final NodeList rootNode;
    /**
     * Set only in the constructor, and only when the descriptor has a size; otherwise it keeps the
     * default false. overlapsOtherRoom uses it to skip rooms that have no volume.
     */
    public boolean hasVolume;
    /**
     * The model part of this room; remove clears it. Many of the static predicates below test it
     * against null before they use it.
     */
    public SimpleObj model;
    public int index;
    /**
     * Object-space corner point of the part bounds, computed by updateWorldBox; worldOffset is
     * this point after the room's matrix is applied.
     */
    public final Point3D offset;
    public final Point3D worldOffset;
    /**
     * setupAccessories passes it the model's marker data and then casts two of its fields to
     * FlagSet lists of HandleSpec and MarkerSpec.
     */
    public final android.support.v4.media.m_2 layout;

    /**
     * Order matters: rootNode must be assigned before setupAccessories runs, because that method
     * calls getObjectBoundingBox, which folds over rootNode.
     */
    public RoomObj(RoomObj parent, RoomDescriptor descriptor) {
        super(parent);
        accessories = new AccessoryList();
        lookup = new android.support.v4.media.session.g(15, 0);
        flags = lookup;
        zoneItems = new FlagSet();
        offset = new Point3D(0.0f, 0.0f, 0.0f);
        worldOffset = new Point3D(0.0f, 0.0f, 0.0f);
        layout = new android.support.v4.media.m_2(28);
        roomId = descriptor.id;
        id = roomId;
        roomConfig = descriptor.settings;
        // Only a tree root builds a fresh MarkerSettings from its descriptor. Every descendant
        // reuses the root's, so the isSelectable test a few lines below is the root's setting.
        roomState = parent != null ? parent.getRootState() : new MarkerSettings(descriptor);
        // For example, descriptor name "Chair" and id 42 give the name "Chair_42".
        setName(descriptor.name + "_" + this.roomId);
        ((TransformComponent) getComponent(ComponentKeys.TRANSFORM)).addTransformListener(new ScriptConfiguration(1, this));
        // Box picking always uses global bounding box intersection. Without it, only a source path
        // ending in "bm3" switches to that precision; any other path leaves the precision as
        // inherited.
        if (!descriptor.boxPicking) {
            String path = descriptor.source.path;
            if (path != null && path.endsWith("bm3")) {
                setPrecision(IntersectionPrecision.GLOBALBOUNDINGBOX_INTERSECTION);
            }
        } else {
            setPrecision(IntersectionPrecision.GLOBALBOUNDINGBOX_INTERSECTION);
        }
        // Example: size (0, 0, 0.5) under a selectable root gives hasVolume true, while (0, 0, 0)
        // gives false, as does any size when the root is not selectable.
        if (descriptor.size != null) {
            Point3D point3D = new Point3D(descriptor.size.x, descriptor.size.y, descriptor.size.z);
            this.hasVolume = roomState.isSelectable
                    && (point3D.x > 0.0 || point3D.y > 0.0 || point3D.z > 0.0);
        }
        // The model data is loaded through the LOOKUP component. Its anchor count sizes rootNode
        // so that slot i matches accessory item i.
        if (descriptor.modelAsset != null) {
            ModelData modelData = (ModelData) ((ComponentLookup) getComponent(ComponentTypes.LOOKUP)).load(ModelData.class, descriptor.modelAsset);
            this.rootNode = new NodeList(this, modelData.anchorData.items.size);
            setupAccessories(modelData, descriptor.zones);
        } else {
            this.rootNode = new NodeList(this, 0);
        }
        // Only a tree root applies the descriptor's physic mode. setPhysicMode also writes the
        // shared root state, so a child calling it would overwrite the mode for the whole tree.
        if (getParent() == null) {
            setPhysicMode(descriptor.physicMode);
        }
    }

    /**
     * Filters, maps and reduces the composed children of the node's room with three numbered
     * RoomFunctions instances, starting from an empty accumulator. If no child passes the filter,
     * the empty accumulator is returned.
     */
    private static BoundsAccumulator combinedBounds(NodeList nodeList) {
        return (BoundsAccumulator) nodeList.model.getComposedChildren().filter(new RoomFunctions(14)).map(new RoomFunctions(15))
                .reduce(new RoomFunctions(16), new BoundsAccumulator());
    }

    /**
     * True when the node's room has a model; this test is the same as hasObjectModel and
     * hasLoadedModel.
     */
    private static boolean hasModelNode(NodeList nodeList) {
        return nodeList.model.model != null;
    }

    /**
     * Compares the id of the node's own room, not the id of that room's parent.
     */
    private static boolean hasRoomId(long id, NodeList nodeList) {
        return nodeList.model.roomId == id;
    }

    private static boolean hasObjectModel(NodeList nodeList) {
        return nodeList.model.model != null;
    }

    /**
     * Adds the object-space box of the node's model. The model must be non-null, or the
     * dereference throws NullPointerException.
     */
    private static BoundsAccumulator unionObjectBounds(BoundsAccumulator boundsAccumulator, NodeList nodeList) {
        return boundsAccumulator.extend(nodeList.model.model.getObjectBoundingBox());
    }

    private static boolean hasLoadedModel(NodeList nodeList) {
        return nodeList.model.model != null;
    }

    /**
     * World-space version of unionObjectBounds, with the same non-null model requirement.
     */
    private static BoundsAccumulator unionWorldBounds(BoundsAccumulator boundsAccumulator, NodeList nodeList) {
        return boundsAccumulator.extend(nodeList.model.model.getWorldBoundingBox());
    }

    /**
     * Needs a model and the shared root state's isSelectable flag, so for any room of a tree the
     * second part gives the root's answer.
     */
    private static boolean isSelectableRoot(RoomObj roomObj) {
        return roomObj.model != null && roomObj.getRootState().isSelectable;
    }

    /**
     * Maps each node of the path, filters, maps again and folds into a new accumulator, each step
     * through a numbered RoomFunctions. An empty path yields the empty accumulator.
     */
    private static BoundsAccumulator collectObjectBounds(NodePath nodePath) {
        MappedIterable mapped = new MappedIterable(new RoomFunctions(5), nodePath);
        FilteredIterable filtered = new FilteredIterable(new RoomFunctions(6), mapped);
        return (BoundsAccumulator) Sequences.fold(new MappedIterable(new RoomFunctions(7), filtered),
                new RoomFunctions(8), new BoundsAccumulator());
    }

    /**
     * Same map, filter, map and fold shape as collectObjectBounds, but it collects into a new
     * ObbShape with its own set of RoomFunctions.
     */
    private static ObbShape collectSolidObbs(NodePath nodePath) {
        MappedIterable mapped = new MappedIterable(new RoomFunctions(10), nodePath);
        FilteredIterable filtered = new FilteredIterable(new RoomFunctions(11), mapped);
        return (ObbShape) Sequences.fold(new MappedIterable(new RoomFunctions(12), filtered),
                new RoomFunctions(13), new ObbShape());
    }

    /**
     * A third variant of the same fold into an ObbShape, using RoomFunctions 1 to 4.
     */
    private static ObbShape collectObbs(NodePath nodePath) {
        MappedIterable mapped = new MappedIterable(new RoomFunctions(1), nodePath);
        FilteredIterable filtered = new FilteredIterable(new RoomFunctions(2), mapped);
        return (ObbShape) Sequences.fold(new MappedIterable(new RoomFunctions(3), filtered),
                new RoomFunctions(4), new ObbShape());
    }

    /**
     * Matches only a different RoomObj whose model's source info name equals str. roomObj itself
     * and non-room objects give false, and the other room must have a model with a MODEL
     * component.
     */
    private static boolean matchesOtherRoom(RoomObj roomObj, String str, BasicObj basicObj) {
        if (basicObj instanceof RoomObj && basicObj != roomObj) {
            return ((ModelComponent) ((RoomObj) basicObj).model.getComponent(ModelComponentTypes.MODEL))
                    .source.getInfo().name.equals(str);
        }
        return false;
    }

    /**
     * True when the node's room is a CameraViewHolder, the only type matchesIdName can cast.
     */
    private static boolean isAccessoryNode(NodeList nodeList) {
        return nodeList.model instanceof CameraViewHolder;
    }

    /**
     * An id of -1 matches any parent room; otherwise the parent's roomId must equal id. The anchor
     * name comparison then requires the node's room to be a CameraViewHolder.
     */
    private static boolean matchesIdName(long id, String str, NodeList nodeList) {
        return (id == -1L || id == nodeList.model.getParent().roomId)
                && ((CameraViewHolder) nodeList.model).anchorName.equals(str);
    }

    /**
     * True when the handle's zone ids contain the holder's anchor name.
     */
    public static boolean isInZone(CameraViewHolder cameraViewHolder, ObjectHandle objectHandle) {
        return objectHandle.spec.zoneIds.contains(cameraViewHolder.anchorName);
    }

    /**
     * The tree's own root node is never counted. Another room counts when it has volume and its
     * world box intersects the given bounds in a non-empty region.
     */
    private boolean overlapsOtherRoom(BoundsAccumulator boundsAccumulator, NodeList nodeList) {
        if (nodeList != this.rootNode) {
            RoomObj roomObj = nodeList.model;
            if (roomObj.hasVolume && roomObj.model.getWorldBoundingBox().intersect(boundsAccumulator).isNotEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: restricted to the single zone {A} gives false, restricted to {A, B} gives true, and
     * an unrestricted spec gives true whatever its zones.
     */
    private static boolean isNotSingleZone(ObjectHandle objectHandle) {
        HandleSpec spec = objectHandle.spec;
        return !spec.zoneRestricted || spec.zoneIds.size != 1;
    }

    /**
     * Returns the first zone item accepted by the condition built from str with selector 1, or
     * whatever Sequences.find gives when none is accepted.
     */
    private PlacementSpec findSpecByName(String str) {
        androidx.constraintlayout.core.state.a_2 byName = new androidx.constraintlayout.core.state.a_2(str, 1);
        return (PlacementSpec) Sequences.find(byName, zoneItems);
    }

    /**
     * A null or disabled spec is never placeable, and neither is one for which this object's any()
     * succeeds with the condition built from the spec name.
     */
    private boolean isPlaceable(PlacementSpec placementSpec) {
        return placementSpec != null && placementSpec.enabled
                && !any(new androidx.constraintlayout.core.state.a_2(placementSpec.name, 2));
    }

    /**
     * Only handles restricted to exactly one zone id can match, and that id must equal str.
     */
    private static boolean zoneMatch(String str, BasicObj basicObj) {
        if (!(basicObj instanceof ObjectHandle)) return false;
        FlagSet flagSet = ((ObjectHandle) basicObj).spec.zoneIds;
        return flagSet.size == 1 && ((String) flagSet.get(0)).equals(str);
    }

    /**
     * Puts itemCounterHolder's node into the slot of the anchor it names and positions it there
     * when z is set. It then corrects feet heights, updates its marker and shows it if this room
     * is visible. Every path either throws ConfigurationException or returns true.
     */
    public final boolean attachAccessory(CameraViewHolder itemCounterHolder,
            SceneMap sceneMap,
            boolean z,
            NodeWrapper nodeWrapper) throws ConfigurationException {
        AccessoryList accessoryList = this.accessories;
        String str = itemCounterHolder.anchorName;
        Accessory accessory;
        // With no anchor name, the roots are tried in order. A root is taken when at most one item
        // in the accessory list shares its anchor. Example: root R1 shared by two items is skipped
        // and R2 shared by one is chosen. If no root qualifies, the exception below is thrown.
        if (str == null || str.isEmpty()) {
            FlagSet roots = itemCounterHolder.accessories.roots;
            accessory = null;
            int i = 0;
            while (i < roots.size) {
                if (i >= roots.size) {
                    throw new NoSuchElementException("[InnerArrayIterator] : Out of bound next operation.");
                }
                Accessory root = (Accessory) roots.items[i];
                i++;
                Iterable items = accessoryList.items;
                Iterator iterator = items.iterator();
                float count = 0.0f;
                while (iterator.hasNext()) {
                    Accessory candidate = (Accessory) iterator.next();
                    if (sharesAnchor(root, candidate)) {
                        count = incrementCount(count, candidate);
                    }
                }
                // The count is a float that rises by 1 per sharing item, so both 0 and 1 pass.
                if (count <= 1.0f) {
                    items.iterator();
                    accessory = root;
                    break;
                }
            }
        } else {
            // With a name, the first accessory item accepted by the condition built from that name
            // with selector 14 is taken.
            androidx.constraintlayout.core.state.a_2 byName = new androidx.constraintlayout.core.state.a_2(str, 14);
            accessory = (Accessory) Sequences.find(byName, accessoryList.items);
        }
        if (accessory == null) {
            throw new ConfigurationException(itemCounterHolder, this, "Accessory parent not found");
        }
        // The slot index comes from the items list. A root chosen above that is not in items gives
        // -1 and the exception below.
        int indexOf = accessoryList.items.indexOf(accessory);
        if (indexOf <= -1) {
            throw new ConfigurationException(itemCounterHolder, this, "Accessory anchor not found : invalid index");
        }
        Point3D mirrorNormal = accessory.mirrorNormal;
        // A zero mirror normal means no reflection: the transform is just the anchor rotation and
        // position.
        boolean noMirror = mirrorNormal.isZero();
        Quaternion anchorRotation = accessory.rotation;
        Point3D anchorPosition = accessory.position;
        MatrixValue matrixValue;
        if (!noMirror) {
            // Reflection across the plane of the given normal, taken around the anchor position
            matrixValue = new MatrixValue();
            float nx = mirrorNormal.x;
            float ny = mirrorNormal.y;
            float nz = mirrorNormal.z;
            float px = anchorPosition.x;
            float py = anchorPosition.y;
            float pz = anchorPosition.z;
            // The matrix is built as translate to the anchor, multiply by the reflection,
            // translate back, then multiply by the anchor transform. The reflection therefore acts
            // about a plane through the anchor position.
            matrixValue.idt();
            matrixValue.translate(px, py, pz);
            // TMP is a shared static matrix that is overwritten here, so it must be consumed by
            // the mul below before anything else uses it.
            MatrixValue reflection = MatrixValue.TMP;
            float[] values = reflection.values;
            float xx = nx * nx;
            float yy = ny * ny;
            float zz = nz * nz;
            // The 3x3 block equals |n|² times identity minus 2·n·nᵀ, which for a unit normal is a
            // plain reflection. Example n = (0, 1, 0): the diagonal is 1, -1, 1 and the
            // off-diagonals are 0, so y is flipped. A longer normal also scales by |n|².
            values[0] = -xx + yy + zz;
            float minusTwoY = ny * -2.0f;
            values[1] = minusTwoY * nx;
            values[2] = nz * -2.0f * nx;
            values[3] = 0.0f;
            float minusTwoX = nx * -2.0f;
            values[4] = ny * minusTwoX;
            values[5] = -yy + xx + zz;
            // The block is symmetric, so values[6] and values[9] share one term, and row or column
            // ordering of the array does not change the result.
            float yz = values[6] = minusTwoY * nz;
            values[7] = 0.0f;
            values[8] = minusTwoX * nz;
            values[9] = yz;
            values[10] = -zz + xx + yy;
            values[11] = 0.0f;
            values[12] = 0.0f;
            values[13] = 0.0f;
            values[14] = 0.0f;
            values[15] = 1.0f;
            matrixValue.mul(reflection);
            matrixValue.translate(-px, -py, -pz);
            matrixValue.mul(new MatrixValue(anchorRotation, anchorPosition));
        } else {
            matrixValue = new MatrixValue(anchorRotation, anchorPosition);
        }
        // The node already in the slot, if any, is read before the slot is overwritten further
        // down.
        NodeList leaf = (NodeList) rootNode.children.get(indexOf);
        rootNode.addAccessoryAt(indexOf);
        // When an earlier accessory held the slot, its root starts SceneRemovals bookkeeping and
        // the earlier room leaves the pending set. If a map is given, every node of the replaced
        // subtree, in depth-first order, is recorded under this room's root.
        if (leaf != null) {
            RoomObj previousRoom = (CameraViewHolder) leaf.model;
            int removalCount = SceneRemovals.count;
            SceneRemovals.begin(previousRoom.getRootParent());
            SceneRemovals.pending.remove(previousRoom);
            if (sceneMap != null) {
                RoomObj rootParent = getRootParent();
                // Each root gets its list on first use, so later replacements under the same root
                // add to one list.
                if (!sceneMap.containsKey(rootParent)) {
                    sceneMap.put(rootParent, new FlagSet());
                }
                FlagSet flagSet2 = (FlagSet) sceneMap.get(rootParent);
                DepthFirstNodeIterator depthFirstNodeIterator = new DepthFirstNodeIterator(leaf);
                while (depthFirstNodeIterator.hasNext()) {
                    flagSet2.add((CameraViewHolder) ((NodeList) depthFirstNodeIterator.next()).model);
                }
            }
        }
        // Without z the holder's transform is left unchanged. With a node wrapper, it is rotated
        // about its own part-bounds center by a copy of the wrapper rotation and then placed at
        // the wrapper position; otherwise it takes the anchor matrix.
        if (z) {
            if (nodeWrapper != null) {
                Quaternion quaternion = nodeWrapper.rotation;
                Quaternion identity = new Quaternion(quaternion.x, quaternion.y, quaternion.z, quaternion.w);
                Point3D center = itemCounterHolder.computeObjectBounds().getCenter();
                itemCounterHolder.rotateAround(identity, center);
                Point3D position = nodeWrapper.position;
                itemCounterHolder.setPosition(position.x, position.y, position.z, true);
            } else {
                ((TransformComponent) itemCounterHolder.getComponent(ComponentKeys.TRANSFORM)).setTransform(matrixValue);
            }
        }
        // Keeps the feet of the accessory and of the whole room on the ground
        if (DebugFlags.adjustFeet) {
            // The foot correction works in the root's unrotated frame, and ends with f3, the
            // height by which the root is lowered. Which boxes are measured depends on whether the
            // new and the replaced accessory need foot adjustments.
            RoomObj replaced = leaf != null ? leaf.model : null;
            RoomObj rootParent2 = getRootParent();
            boolean z2 = itemCounterHolder.roomConfig.needFootAdjustments;
            boolean z3 = replaced != null && replaced.roomConfig.needFootAdjustments;
            // Computed once and used both as the search set for a matching object and as the
            // exclusion set for the root's bounds.
            Sequence exclusions = getRootParent().filter(new androidx.constraintlayout.core.state.b_2(21));
            Quaternion identity2 = new Quaternion(rootParent2.getRotation());
            // The conjugate undoes the root's rotation for a unit quaternion, so each box rotated
            // by it gives heights along the root's own up axis.
            identity2.conjugate();
            float f3;
            if (z2) {
                if (replaced != null) {
                    BoundsAccumulator externalModelBB = itemCounterHolder.getExternalModelBB();
                    externalModelBB.rotate(identity2);
                    float f4 = externalModelBB.getMin().y;
                    BoundsAccumulator externalModelBB2 = replaced.getExternalModelBB();
                    externalModelBB2.rotate(identity2);
                    // The new accessory's bottom is aligned with the replaced one's. Example: new
                    // min y 0.2 and replaced min y 0.0 pass -0.2. f3 then becomes the new
                    // accessory's top.
                    itemCounterHolder.setPosition(0.0f, -(f4 - externalModelBB2.getMin().y), 0.0f, true);
                    BoundsAccumulator externalModelBB3 = itemCounterHolder.getExternalModelBB();
                    externalModelBB3.rotate(identity2);
                    f3 = externalModelBB3.getMax().y;
                } else {
                    String str2 = ((ModelComponent) itemCounterHolder.model.getComponent(ModelComponentTypes.MODEL))
                            .source.getInfo().name;
                    // Without a replaced accessory, the first object in the exclusion sequence
                    // that the condition built from the holder and its model name accepts gives
                    // the floor level for the new bottom.
                    BasicObj match = (BasicObj) exclusions.first(
                            new com.google.android.datatransport.runtime.scheduling.jobscheduling.c_2(4, itemCounterHolder, str2));
                    if (match != null) {
                        float f5 = match.getWorldBoundingBox().getMin().y;
                        BoundsAccumulator externalModelBB4 = itemCounterHolder.getExternalModelBB();
                        externalModelBB4.rotate(identity2);
                        itemCounterHolder.setPosition(0.0f, f5 - externalModelBB4.getMin().y, 0.0f, true);
                        BoundsAccumulator externalModelBB5 = itemCounterHolder.getExternalModelBB();
                        externalModelBB5.rotate(identity2);
                        f3 = externalModelBB5.getMax().y;
                    } else {
                        // When nothing matches, the new accessory is set on the top of the root's
                        // bounds without the excluded objects, and the root is not lowered.
                        BoundsAccumulator worldBoundingBoxWithout = rootParent2.getWorldBoundingBoxWithout(exclusions);
                        worldBoundingBoxWithout.rotate(identity2);
                        float f6 = worldBoundingBoxWithout.getMax().y;
                        BoundsAccumulator externalModelBB6 = itemCounterHolder.getExternalModelBB();
                        externalModelBB6.rotate(identity2);
                        itemCounterHolder.setPosition(0.0f, f6 - externalModelBB6.getMin().y, 0.0f, true);
                        f3 = 0.0f;
                    }
                }
            } else if (z3) {
                BoundsAccumulator worldBoundingBoxWithout2 = rootParent2.getWorldBoundingBoxWithout(exclusions);
                worldBoundingBoxWithout2.rotate(identity2);
                f3 = worldBoundingBoxWithout2.getMax().y;
            } else {
                f3 = 0.0f;
            }
            // Example: f3 = 0.75 moves the root by (0, -0.75, 0); with f3 = 0 it is not moved.
            rootParent2.setPosition(new Point3D(0.0f, -f3, 0.0f), true);
            rootParent2.setShadowHeight(0.0f);
        }
        // The slot is overwritten only here, after the foot correction has measured the tree, and
        // it takes the holder's own rootNode so tree walks from this room reach the accessory's
        // subtree.
        this.rootNode.children.set(indexOf, itemCounterHolder.rootNode);
        FlagSet markers = collectMarkers();
        // The holder's marker is searched among this room's direct-child handles; without one the
        // marker step is skipped.
        ObjectHandle marker = (ObjectHandle) Sequences.find(new DispatchAdapter(1, itemCounterHolder), markers);
        if (marker != null) {
            FlagSet flagSet4 = marker.spec.zoneIds;
            Sequence allMarkers = filterMarkers();
            DisplayConfiguration poiSettings = roomState.displayConfig;
            // When the static value read from e.d is non-null, its mode wins over the root's
            // display configuration.
            DisplayConfiguration poiOverride = com.bumptech.glide.e.d;
            PoiDisplayMode pointOfInterestMode;
            if (poiOverride == null) {
                pointOfInterestMode = poiSettings.poiMode;
            } else {
                pointOfInterestMode = poiOverride.poiMode;
            }
            // With the e.c flag set, the marker is linked to the holder and switched to CONFIG. It
            // is disabled unless the mode is ALL_POI or the holder's part bounds have volume.
            if (com.bumptech.glide.e.c) {
                marker.accessory = itemCounterHolder;
                if (pointOfInterestMode != PoiDisplayMode.ALL_POI
                        && !itemCounterHolder.computeObjectBounds().hasVolume()) {
                    marker.enabled = false;
                }
                marker.setMode(AccessoryMode.CONFIG);
            } else {
                // An invalid world box unlinks the marker, returns it to its default position and
                // switches it to ADD_ACCESSORY.
                BoundsAccumulator worldBoundingBox = itemCounterHolder.getWorldBoundingBox();
                if (worldBoundingBox.isValid()) {
                    Point3D center = worldBoundingBox.getCenter();
                    Point3D dimensions = worldBoundingBox.getDimensions();
                    Point3D forward = worldBoundingBox.getForward();
                    // Example: a box 2 wide places the marker at the center plus the forward axis
                    // scaled by 1.
                    forward.scale(dimensions.x / 2.0f);
                    center.add(forward);
                    marker.setPosition(center, false);
                    Point3D markerPosition = marker.getWorldPosition();
                    Point3D otherPosition = new Point3D(0.0f, 0.0f, 0.0f);
                    // Example: box dimensions x = 2 and y = 1 give tolerances 0.2 and 0.1; the
                    // first other marker inside both moves this one right by 0.2, and the loop
                    // stops after a single shift.
                    for (ObjectHandle other : (Iterable<ObjectHandle>) allMarkers) {
                        otherPosition.set(other.getWorldPosition());
                        // Moves the marker aside when another visible marker already sits at the same place
                        if (other != marker && (other.alpha > 0.001f || other.getParent() == itemCounterHolder)
                                && Math.abs(markerPosition.x - otherPosition.x) < dimensions.x / 10.0f
                                && Math.abs(markerPosition.y - otherPosition.y) < dimensions.y / 10.0f) {
                            Point3D right = worldBoundingBox.getRight();
                            right.scale(dimensions.x / 10.0f);
                            center.add(right);
                            marker.setPosition(center, false);
                            break;
                        }
                    }
                    // A placed marker is linked to the holder but always left disabled on this
                    // path.
                    marker.accessory = itemCounterHolder;
                    marker.enabled = false;
                } else {
                    marker.accessory = null;
                    marker.setPosition(marker.defaultPosition, false);
                    marker.setMode(AccessoryMode.ADD_ACCESSORY);
                }
            }
            // Zone rules run last. A zoneless marker is disabled when some zone item passes
            // condition 24. A zoned, unlocked marker is disabled when it has no accessory or the
            // accessory has a zone item passing condition 25. Otherwise the enabled state set
            // above stays.
            if (flagSet4.isEmpty()
                    && Sequences.find(new androidx.constraintlayout.core.state.b_2(24), zoneItems) != null) {
                marker.enabled = false;
            } else if (!flagSet4.isEmpty() && !marker.locked) {
                if (marker.hasAccessory()) {
                    if (Sequences.find(new androidx.constraintlayout.core.state.b_2(25), marker.accessory.zoneItems) != null) {
                        marker.enabled = false;
                    }
                } else {
                    marker.enabled = false;
                }
            }
        }
        // Only when this room is itself a CameraViewHolder is ROTATE removed, so a holder that
        // carries an accessory stops offering that action.
        if (this instanceof CameraViewHolder) {
            CameraViewHolder p = (CameraViewHolder) this;
            ((FlagSet) p.lookup.b).remove(AccessoryAction.ROTATE);
        }
        // A hidden room leaves the new accessory's visibility as it was.
        if (this.isVisible) {
            itemCounterHolder.show();
        }
        return true;
    }

    /**
     * The result is the AND of every result. &= does not short-circuit, so all children are shaded
     * even after one fails, and with no eligible child the result is true. When z is set, nested
     * rooms are shaded recursively; without it they are skipped.
     */
    public final boolean applyShadeToChildren(ScriptedArea scriptedArea,
            FlagSet flagSet,
            boolean z) {
        try {
            Iterator iterator = getComposedChildren().iterator();
            boolean applied = true;
            while (iterator.hasNext()) {
                BasicObj basicObj = (BasicObj) iterator.next();
                boolean applyShade;
                if (basicObj instanceof Shadable) {
                    applyShade = basicObj.applyShade(scriptedArea, flagSet);
                } else {
                    if (!z || !(basicObj instanceof RoomObj)) {
                        continue;
                    }
                    applyShade = ((RoomObj) basicObj).applyShadeToChildren(scriptedArea, flagSet, true);
                }
                applied &= applyShade;
            }
            return applied;
        } catch (ShadeApplyException e) {
            // ShadeApplyException is rethrown wrapped with the area and this room attached.
            throw new ShadeException(scriptedArea, this, e, null);
        }
    }

    /**
     * Leaves offset unchanged when there are no valid part bounds.
     */
    public final void updateWorldBox() {
        BoundsAccumulator computeObjectBounds = computeObjectBounds();
        if (!computeObjectBounds.isValid()) {
            return;
        }
        // The point is moved from the center by half the height along up and half the width along
        // right, and by half the depth against forward. Example: center (0, 0, 0), dimensions (2,
        // 4, 6) and axis-aligned up, right and forward give (1, 2, -3).
        Point3D o = computeObjectBounds.getCenter();
        Point3D v = new Point3D(computeObjectBounds.getUp());
        v.scale(computeObjectBounds.getDimensions().y / 2.0f);
        o.translate(v.x, v.y, v.z);
        Point3D u = new Point3D(computeObjectBounds.getRight());
        u.scale(computeObjectBounds.getDimensions().x / 2.0f);
        o.translate(u.x, u.y, u.z);
        Point3D w = new Point3D(computeObjectBounds.getForward());
        w.scale(-computeObjectBounds.getDimensions().z / 2.0f);
        o.translate(w.x, w.y, w.z);
        this.offset.set(o);
        this.worldOffset.set(this.offset);
        // worldOffset is recomputed from offset each time; applyOffset does the same with a given
        // matrix.
        this.worldOffset.mul(getMatrix());
    }

    /**
     * Shadable children receive the attribute. Nested rooms receive it only when z is set, and
     * then with true, so the whole subtree is reached.
     */
    public final void propagateCreateAttribute(boolean z,
            String str,
            MaterialUsage materialUsage,
            Float f) {
        for (BasicObj basicObj : (Iterable<BasicObj>) getComposedChildren()) {
            if (basicObj instanceof Shadable) {
                ((Shadable) basicObj).createAttribute(str, materialUsage, f);
            } else if (z && (basicObj instanceof RoomObj)) {
                ((RoomObj) basicObj).propagateCreateAttribute(true, str, materialUsage, f);
            }
        }
    }

    /**
     * Same walk as propagateCreateAttribute, using the two-argument createAttribute.
     */
    public final void propagateAttribute(boolean z, MaterialUsage materialUsage, Object obj) {
        for (BasicObj basicObj : (Iterable<BasicObj>) getComposedChildren()) {
            if (basicObj instanceof Shadable) {
                ((Shadable) basicObj).createAttribute(materialUsage, obj);
            } else if (z && (basicObj instanceof RoomObj)) {
                ((RoomObj) basicObj).propagateAttribute(true, materialUsage, obj);
            }
        }
    }

    /**
     * Accessory items and roots are replaced, but zoneItems is appended to, so a second call
     * duplicates zone entries.
     */
    public final void setupAccessories(ModelData modelData, FlagSet flagSet) {
        AccessoryList accessoryList = this.accessories;
        accessoryList.items.clear();
        FlagSet roots = accessoryList.roots;
        roots.clear();
        accessoryList.items.addAll(modelData.anchorData.items);
        roots.addAll(modelData.anchorData.roots);
        this.zoneItems.addAll(flagSet);
        this.layout.L(modelData.markerData);
        // Holds the handles created here, so later zone spots are kept away from them and from
        // each other.
        FlagSet markers = new FlagSet();
        FlagSet handleSpecs = (FlagSet) this.layout.c;
        int i = 0;
        while (i < handleSpecs.size) {
            if (i >= handleSpecs.size) {
                throw new NoSuchElementException("[InnerArrayIterator] : Out of bound next operation.");
            }
            HandleSpec handleSpec = (HandleSpec) handleSpecs.items[i];
            ObjectHandle handle = new ObjectHandle(handleSpec, accessoryList, this);
            handle.hide();
            markers.add(handle);
            i++;
        }
        FlagSet markerSpecs = (FlagSet) this.layout.b;
        int j = 0;
        while (j < markerSpecs.size) {
            if (j >= markerSpecs.size) {
                throw new NoSuchElementException("[InnerArrayIterator] : Out of bound next operation.");
            }
            MarkerSpec markerSpec = (MarkerSpec) markerSpecs.items[j];
            // Marker objects are created and hidden but not kept in the local list, so they play
            // no part in the distance checks.
            new ObjectMarker(markerSpec, this).hide();
            j++;
        }
        if (this.zoneItems.isEmpty()) {
            return;
        }
        // Example: part bounds of dimensions (3, 4, 0) have a diagonal of 5, so zone spots must
        // keep at least 0.05 from every handle in the list.
        float minDistance = getObjectBoundingBox().getDimensions().length() * 0.01f;
        Iterable markerList = collectMarkers();
        Condition condition = new androidx.constraintlayout.core.state.b_2(22);
        Iterator iterator = markerList.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (!condition.test(next)) {
                continue;
            }
            ObjectHandle objectHandle = (ObjectHandle) next;
            Iterator children = getComposedChildren().iterator();
            while (children.hasNext()) {
                BasicObj child = (BasicObj) children.next();
                if (child instanceof ZoneProvider) {
                    HandleSpec spec;
                    Iterable zoneIds;
                    // A handle with zone ids that is zone-restricted uses its own ids; any other
                    // handle uses every zone id of the provider child.
                    if (!objectHandle.spec.zoneIds.isEmpty() && (spec = objectHandle.spec).zoneRestricted) {
                        zoneIds = spec.zoneIds;
                    } else {
                        zoneIds = ((ZoneProvider) child).getZoneIds();
                    }
                    RoomCallbacks toSpec = new RoomCallbacks(this, 0);
                    Iterator specs = new MappedIterator(zoneIds.iterator(), toSpec, null);
                    while (specs.hasNext()) {
                        PlacementSpec placementSpec = (PlacementSpec) specs.next();
                        if (!isPlaceableIn(this, placementSpec)) {
                            continue;
                        }
                        ZoneComponent component = (ZoneComponent) child.getComponent(ZoneComponentKeys.ZONES);
                        // A handle is created for each placeable spec, but it is positioned and
                        // kept only if a free spot is found.
                        ObjectHandle zoneHandle = new ObjectHandle(this, placementSpec.name);
                        ZoneList zones = ((ZoneData) component.data).zones;
                        androidx.constraintlayout.core.state.a_2 byName = new androidx.constraintlayout.core.state.a_2(placementSpec.name, 13);
                        FilteredIterable matching = new FilteredIterable(byName, zones);
                        FlagSet zoneList = new FlagSet(matching);
                        ZoneFunctions toBounds = new ZoneFunctions(27);
                        BoundsAccumulator bounds = (BoundsAccumulator) Sequences.fold(
                                new MappedIterable(toBounds, zoneList), new ZoneFunctions(28), new BoundsAccumulator());
                        Point3D dimensions = bounds.getDimensions();
                        Point3D center = bounds.getCenter();
                        Iterable candidates;
                        // Exact comparison: a flat box such as (2, 0, 3) gives no candidates, so
                        // no spot is found.
                        if (dimensions.volume() == 0.0f) {
                            candidates = new FlagSet();
                        } else {
                            SampleSequence samples = new SampleSequence();
                            PlacementFunctions toPoint = new PlacementFunctions(dimensions, center, 2);
                            MappedIterable points = new MappedIterable(toPoint, samples);
                            com.google.android.datatransport.runtime.scheduling.jobscheduling.c_2 inZone =
                                    new com.google.android.datatransport.runtime.scheduling.jobscheduling.c_2(10, component, zoneList);
                            candidates = new MappedIterable(inZone, points);
                        }
                        Iterator candidateIterator = candidates.iterator();
                        Object found;
                        do {
                            if (!candidateIterator.hasNext()) {
                                found = null;
                                break;
                            }
                            // The first candidate point at least minDistance from every handle is
                            // taken; a null candidate always fails that test.
                            found = candidateIterator.next();
                        } while (!hasDistantMarker(markers, minDistance, (Point3D) found));
                        Point3D spot = (Point3D) found;
                        if (spot != null) {
                            zoneHandle.setPosition(spot.x, spot.y, spot.z, true);
                            zoneHandle.hide();
                            // Adding the placed handle makes it count in the distance checks for
                            // every later spot.
                            markers.add(zoneHandle);
                        }
                    }
                }
            }
        }
    }

    /**
     * With -1 as id, the first accessory node under any parent whose anchor name equals str is
     * found. When found and still in its parent's children, addAccessoryAt is called on the
     * parent's root node at that index; otherwise the method returns null.
     */
    public final CameraViewHolder findChildByIdName(long j, String str) {
        androidx.constraintlayout.core.state.b_2 condition = new androidx.constraintlayout.core.state.b_2(20);
        Iterator iterator = new FilteredIterator(condition, this.rootNode);
        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!matchesIdNameOf(j, str, (NodeList) found));
        NodeList nodeList = (NodeList) found;
        if (nodeList == null) {
            return null;
        }
        RoomObj roomObj = nodeList.model;
        NodeList parentNode = roomObj.getParent().rootNode;
        FlagSet children = parentNode.children;
        if (children.indexOf(nodeList) >= 0) {
            parentNode.addAccessoryAt(children.indexOf(nodeList));
        }
        return (CameraViewHolder) roomObj;
    }

    /**
     * The test reads the root's shared state, so every room of a selectable tree returns itself.
     */
    public RoomObj asRootOrNull() {
        return getRootState().isSelectable ? this : null;
    }

    /**
     * The whole tree is first deselected for that group. Shadable children then get the names only
     * when the root's settings allow partial selection; otherwise each is selected whole.
     */
    public final void selectChildren(SelectionGroup selectionMode, String... strArr) {
        getRootParent().deselect(selectionMode);
        for (BasicObj basicObj : (Iterable<BasicObj>) getComposedChildren()) {
            if (basicObj instanceof Shadable) {
                if (this.roomState.partialSelection) {
                    basicObj.select(selectionMode, strArr);
                } else {
                    basicObj.select(selectionMode);
                }
            }
        }
    }

    /**
     * Compares by identity and returns the first direct-child handle linked to the holder, or
     * null.
     */
    public final ObjectHandle findMarkerFor(CameraViewHolder itemCounterHolder) {
        for (BasicObj basicObj : (Iterable<BasicObj>) getComposedChildren()) {
            if (basicObj instanceof ObjectHandle) {
                ObjectHandle objectHandle = (ObjectHandle) basicObj;
                if (objectHandle.accessory == itemCounterHolder) {
                    return objectHandle;
                }
            }
        }
        return null;
    }

    /**
     * Nodes whose room has no model are skipped.
     */
    public final void selectModels(SelectionGroup selectionMode) {
        Iterator iterator = NodePath.of(this.rootNode).iterator();
        while (iterator.hasNext()) {
            SimpleObj model = ((NodeList) iterator.next()).model.model;
            if (model != null) {
                model.select(selectionMode);
            }
        }
    }

    /**
     * Only direct Shadable children count, not nested rooms; with none, the result is an empty
     * accumulator, which updateWorldBox checks with isValid.
     */
    public final BoundsAccumulator computeObjectBounds() {
        BoundsAccumulator boundsAccumulator = new BoundsAccumulator();
        Iterator iterator = getComposedChildren().iterator();
        while (iterator.hasNext()) {
            BasicObj basicObj = (BasicObj) iterator.next();
            if (basicObj instanceof Shadable) {
                boundsAccumulator.extend(basicObj.getObjectBoundingBox());
            }
        }
        return boundsAccumulator;
    }

    public final void propagateUpdateAttribute(boolean z,
            String str,
            MaterialUsage materialUsage,
            Boolean bool) {
        for (BasicObj basicObj : (Iterable<BasicObj>) getComposedChildren()) {
            if (basicObj instanceof Shadable) {
                ((Shadable) basicObj).updateAttribute(str, materialUsage, bool);
            } else if (z && (basicObj instanceof RoomObj)) {
                ((RoomObj) basicObj).propagateUpdateAttribute(true, str, materialUsage, bool);
            }
        }
    }

    /**
     * Keyed by room, so a room reached twice keeps its last box. Each accepted node's room must
     * have a model.
     */
    public final HashMap mapWorldBounds() {
        HashMap hashMap = new HashMap<>();
        Condition condition = new androidx.constraintlayout.core.state.b_2(23);
        Iterator iterator = this.rootNode.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (!condition.test(next)) {
                continue;
            }
            RoomObj roomObj = ((NodeList) next).model;
            hashMap.put(roomObj, roomObj.model.getWorldBoundingBox());
        }
        return hashMap;
    }

    /**
     * Pre-order: this room first, then each child. Non-excluded holders recurse, excluded holders
     * are left out with their whole subtree, and any other child is added as it is.
     */
    public final void collectRoomsInto(FlagSet flagSet) {
        flagSet.add(this);
        for (BasicObj basicObj : (Iterable<BasicObj>) getComposedChildren()) {
            if (basicObj instanceof CameraViewHolder) {
                CameraViewHolder cameraViewHolder = (CameraViewHolder) basicObj;
                if (!cameraViewHolder.excluded) {
                    cameraViewHolder.collectRoomsInto(flagSet);
                }
                continue;
            }
            flagSet.add(basicObj);
        }
    }

    /**
     * An id of -1 returns this room without searching.
     */
    public final RoomObj findRoomById(long j) {
        if (j == -1L) {
            return this;
        }
        com.google.android.exoplayer2.b0_2 byId = new com.google.android.exoplayer2.b0_2(j, 2);
        return ((NodeList) Sequences.find(byId, this.rootNode)).model;
    }

    @Override
    public final void addCropMask(boolean z) {
        // Only a flooring room with a model masks itself, its model and the children named exactly
        // "fakefloor". Every other case goes to the inherited behavior.
        if (isARoom() && this.roomConfig.isFlooring && this.model != null) {
            this.crop = z;
            this.model.addCropMask(z);
            for (BasicObj child : (Iterable<BasicObj>) getComposedChildren()) {
                if (child.getName().equals("fakefloor")) {
                    child.addCropMask(z);
                }
            }
        } else {
            super.addCropMask(z);
        }
    }

    /** The markers (handles) among the direct children, as {@link #collectMarkers()} gives them. */
    public final FlagSet getHandles() {
        return collectMarkers();
    }

    /** The marker of the child furniture, as {@link #findMarkerFor(CameraViewHolder)} finds it. */
    public final ObjectHandle handleOf(final Furniture2 child) {
        return findMarkerFor(child);
    }

    /**
     * A new list on each call, holding direct-child handles in child order.
     */
    public final FlagSet collectMarkers() {
        FlagSet flagSet = new FlagSet();
        for (BasicObj basicObj : (Iterable<BasicObj>) getComposedChildren()) {
            if (basicObj instanceof ObjectHandle) {
                flagSet.add((ObjectHandle) basicObj);
            }
        }
        return flagSet;
    }

    /**
     * The model's world center is recorded first so that the model can be shifted back afterwards.
     * Example: before (1, 0, 0) and after (0, 0, 0) give o = (-1, 0, 0), so setPosition gets (1,
     * 0, 0).
     */
    public void centerInstanceToPos(Model3D.Orientation model3D$Orientation) {
        if (this.model == null) {
            return;
        }
        Point3D point3D = this.model.getWorldBoundingBox().getCenter();
        this.model.centerInstanceToPos(model3D$Orientation);
        DimensionComponent dimensionComponent = (DimensionComponent) this.model.getComponent(DimensionKeys.DIMENSION);
        // The dimension center is updated only when the component exists and already has a center.
        if (dimensionComponent != null && dimensionComponent.getCenter() != null) {
            dimensionComponent.setCenter(this.model.getObjectBoundingBox().getCenter());
        }
        Point3D o = this.model.getWorldBoundingBox().getCenter();
        o.sub(point3D);
        this.model.setPosition(-o.x, -o.y, -o.z, true);
    }

    public void collectIfRoom(FlagSet collection) {
        // The test reads the root's shared state, so either every room of a tree is added or none
        // is.
        if (getRootState().isSelectable) {
            collection.add(this);
        }
    }

    @Override
    public final BoundsAccumulator getExternalModelBB() {
        // Folds over every node of the path from a new empty accumulator. Callers such as the foot
        // correction rotate the result in place, which is harmless because each call builds a new
        // one.
        NodePath nodePath = NodePath.of(this.rootNode);
        androidx.constraintlayout.core.state.b_2 condition = new androidx.constraintlayout.core.state.b_2(18);
        return (BoundsAccumulator) Sequences.fold(new MappedIterable(condition, nodePath),
                new androidx.constraintlayout.core.state.b_2(19), new BoundsAccumulator());
    }

    @Override
    public final BoundsAccumulator getObjectBoundingBox() {
        // Object-space bounds folded over the rootNode nodes that pass condition 26.
        androidx.constraintlayout.core.state.b_2 condition = new androidx.constraintlayout.core.state.b_2(26);
        return (BoundsAccumulator) Sequences.fold(
                new FilteredIterable(condition, this.rootNode),
                new androidx.constraintlayout.core.state.b_2(27),
                new BoundsAccumulator());
    }

    @Override
    public final BoundsAccumulator getWorldBoundingBox() {
        // World-space bounds folded over the rootNode nodes that pass condition 29.
        androidx.constraintlayout.core.state.b_2 condition = new androidx.constraintlayout.core.state.b_2(29);
        return (BoundsAccumulator) Sequences.fold(
                new FilteredIterable(condition, this.rootNode),
                new RoomFunctions(0),
                new BoundsAccumulator());
    }

    @Override
    public final ObbShape getWorldObbShape() {
        // The branch is picked by the root's mode ordinal, so reordering the PhysicMode constants
        // changes which shape is built. Only ordinals 3, 4 and 5 fold over the node tree; any
        // other ordinal returns an empty ObbShape.
        int ordinal = getRootParent().getPhysicMode().ordinal();
        NodeList nodes = this.rootNode;
        switch (ordinal) {
            case 4: {
                NodeTree nodeTree = new NodeTree(nodes);
                androidx.constraintlayout.core.state.b_2 mapper = new androidx.constraintlayout.core.state.b_2(11);
                return (ObbShape) Sequences.fold(new MappedIterable(mapper, nodeTree),
                        new androidx.constraintlayout.core.state.b_2(12), new ObbShape());
            }
            case 3: {
                NodeTree nodeTree = new NodeTree(nodes);
                androidx.constraintlayout.core.state.b_2 mapper = new androidx.constraintlayout.core.state.b_2(13);
                return (ObbShape) Sequences.fold(new MappedIterable(mapper, nodeTree),
                        new androidx.constraintlayout.core.state.b_2(14), new ObbShape());
            }
            case 5: {
                NodeTree nodeTree = new NodeTree(nodes);
                androidx.constraintlayout.core.state.b_2 mapper = new androidx.constraintlayout.core.state.b_2(15);
                return (ObbShape) Sequences.fold(new MappedIterable(mapper, nodeTree),
                        new androidx.constraintlayout.core.state.b_2(16), new ObbShape());
            }
            default:
                return new ObbShape();
        }
    }

    @Override
    public final void remove() {
        // model is cleared before the inherited removal, so the model != null checks above treat
        // this room as having no model from then on.
        this.model = null;
        super.remove();
    }

    @Override
    public final void setAsRoom(boolean asRoom) {
        // isARoom() is read after the inherited call, and SimpleObj children follow that value.
        super.setAsRoom(asRoom);
        Iterator it = getComposedChildren().iterator();
        while (it.hasNext()) {
            BasicObj obj = (BasicObj) it.next();
            if (obj instanceof SimpleObj) {
                obj.setAsRoom(isARoom());
            }
        }
    }

    @Override
    public final void setPhysicMode(PhysicMode physicMode) {
        super.setPhysicMode(physicMode);
        // The mode is also stored in the root-shared state, so the last mode set on any room of a
        // tree is the one recorded there.
        roomState.physicMode = physicMode;
    }

    /**
     * Public form of hasLoadedModel with the same result.
     */
    public static boolean hasLoadedModelOf(NodeList nodeList) {
        return hasLoadedModel(nodeList);
    }

    public static boolean isMarkerOf(BasicObj basicObj) {
        return isMarker(basicObj);
    }

    public static boolean isModelRoom(RoomObj roomObj) {
        return roomHasModel(roomObj);
    }

    /**
     * Public form of unionObjectBounds; the node's room must have a model.
     */
    public static BoundsAccumulator unionObjectBoundsOf(BoundsAccumulator boundsAccumulator, NodeList nodeList) {
        return unionObjectBounds(boundsAccumulator, nodeList);
    }

    public static ObbShape collectSolidObbsOf(NodePath nodePath) {
        return collectSolidObbs(nodePath);
    }

    public static boolean isPlainMarkerOf(BasicObj basicObj) {
        return isPlainMarker(basicObj);
    }

    /**
     * Reads the shape from the room's model, which must be non-null.
     */
    public static ObbShape getRootObbShape(RoomObj roomObj) {
        return getWorldObbShapeOf(roomObj);
    }

    public static ObbShape collectObbsOf(NodePath nodePath) {
        return collectObbs(nodePath);
    }

    private static boolean hasModelRoom(RoomObj roomObj) {
        return roomObj.model != null;
    }

    /**
     * Public form of overlapsOtherRoom evaluated for roomObj's own root node.
     */
    public static boolean overlapsRoom(RoomObj roomObj, BoundsAccumulator boundsAccumulator, NodeList nodeList) {
        return roomObj.overlapsOtherRoom(boundsAccumulator, nodeList);
    }

    private static BoundsAccumulator getRoomWorldBounds(RoomObj roomObj) {
        return roomObj.model.getWorldBoundingBox();
    }

    /**
     * Public form of matchesIdName; -1 still acts as any id.
     */
    public static boolean matchesIdNameOf(long j, String str, NodeList nodeList) {
        return matchesIdName(j, str, nodeList);
    }

    public static boolean hasNamedAccessory(Accessory accessory, String str) {
        return anyNamed(accessory, str);
    }

    private static boolean roomHasModel(RoomObj roomObj) {
        return roomObj.model != null;
    }

    private static ObbShape getWorldObbShapeOf(RoomObj roomObj) {
        return roomObj.model.getWorldObbShape();
    }

    public static boolean isSameNamedRoomOf(RoomObj roomObj, String str, BasicObj basicObj) {
        return matchesOtherRoom(roomObj, str, basicObj);
    }

    private static boolean needsFootAdjust(BasicObj basicObj) {
        return (basicObj instanceof RoomObj) && ((RoomObj) basicObj).roomConfig.needFootAdjustments;
    }

    public static BoundsAccumulator combinedBoundsOf(NodeList nodeList) {
        return combinedBounds(nodeList);
    }

    /**
     * Public form of isNotAssigned, true for a spec whose assigned flag is false.
     */
    public static boolean isNotAssignedOf(PlacementSpec placementSpec) {
        return isNotAssigned(placementSpec);
    }

    public static boolean isSelectableRoomOf(RoomObj roomObj) {
        return isSelectableRoot(roomObj);
    }

    /**
     * Public form of isPlaceable evaluated for roomObj's zone items and children.
     */
    public static boolean isPlaceableIn(RoomObj roomObj, PlacementSpec placementSpec) {
        return roomObj.isPlaceable(placementSpec);
    }

    public static boolean matchesName(String str, PlacementSpec placementSpec) {
        return hasName(str, placementSpec);
    }

    public static boolean isShadableOf(BasicObj basicObj) {
        return isShadable(basicObj);
    }

    public static boolean zoneContainsAccessory(CameraViewHolder cameraViewHolder, ObjectHandle objectHandle) {
        return isInZone(cameraViewHolder, objectHandle);
    }

    public static boolean matchesRoomId(long j, NodeList nodeList) {
        return hasRoomId(j, nodeList);
    }

    public static BoundsAccumulator worldBoundsOf(RoomObj roomObj) {
        return getRoomWorldBounds(roomObj);
    }

    public static boolean isLoadedNode(NodeList nodeList) {
        return hasObjectModel(nodeList);
    }

    /**
     * Public form of isBeyondDistance, used by hasDistantMarker for each handle.
     */
    public static boolean isBeyondDistanceOf(Point3D point3D, float f, ObjectHandle objectHandle) {
        return isBeyondDistance(point3D, f, objectHandle);
    }

    public static boolean isAccessoryChild(NodeList nodeList) {
        return isAccessoryNode(nodeList);
    }

    public static BoundsAccumulator unionWorldBoundsOf(BoundsAccumulator boundsAccumulator, NodeList nodeList) {
        return unionWorldBounds(boundsAccumulator, nodeList);
    }

    public static BoundsAccumulator collectObjectBoundsOf(NodePath nodePath) {
        return collectObjectBounds(nodePath);
    }

    private static boolean isNotAssigned(PlacementSpec placementSpec) {
        return !placementSpec.assigned;
    }

    private static boolean isDisabled(PlacementSpec placementSpec) {
        return !placementSpec.enabled;
    }

    public static boolean hasModelRoomOf(RoomObj roomObj) {
        return hasModelRoom(roomObj);
    }

    /**
     * Recomputes worldOffset from offset with the given matrix instead of the room's current one.
     */
    private void applyOffset(MatrixValue matrixValue) {
        Point3D point3D = worldOffset;
        point3D.set(offset);
        point3D.mul(matrixValue);
    }

    public static boolean hasModelNodeOf(NodeList nodeList) {
        return hasModelNode(nodeList);
    }

    /**
     * Exact name match, case-sensitive; a null spec name throws.
     */
    private static boolean hasName(String str, PlacementSpec placementSpec) {
        return placementSpec.name.equals(str);
    }

    public static boolean isNotSingleZoneOf(ObjectHandle objectHandle) {
        return isNotSingleZone(objectHandle);
    }

    public static boolean isNotEnabled(PlacementSpec placementSpec) {
        return isDisabled(placementSpec);
    }

    /**
     * Inclusive bound: a handle exactly f away passes. Uses the handle's getPosition, not its
     * world position.
     */
    private static boolean isBeyondDistance(Point3D point3D, float f, ObjectHandle objectHandle) {
        return objectHandle.getPosition().distance(point3D) >= f;
    }

    public static boolean zoneMatchOf(String str, BasicObj basicObj) {
        return zoneMatch(str, basicObj);
    }

    private static boolean hasDistantMarker(FlagSet markers, float f, Point3D point3D) {
        // A null point returns false. Otherwise the result is true when every marker lies at
        // least f from the point.
        if (point3D != null) {
            for (int i = 0; i < markers.size; i++) {
                if (!isBeyondDistance(point3D, f, (ObjectHandle) markers.items[i])) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static PlacementSpec findSpecByNameOf(RoomObj roomObj, String str) {
        return roomObj.findSpecByName(str);
    }

    public static void updateOffset(RoomObj roomObj, MatrixValue matrixValue) {
        roomObj.applyOffset(matrixValue);
    }

    /**
     * Only a RoomObj with that exact id matches; -1 gets no special treatment here.
     */
    private static boolean isRoomWithId(long j, BasicObj basicObj) {
        return (basicObj instanceof RoomObj) && ((RoomObj) basicObj).roomId == j;
    }

    /**
     * True when the accessory's any() succeeds for the condition built from str with selector 3.
     */
    private static boolean anyNamed(Accessory accessory, String str) {
        return accessory.any(new androidx.constraintlayout.core.state.a_2(str, 3));
    }

    /**
     * True when candidate accessory2 passes the anchor check built from accessory.
     */
    private static boolean sharesAnchor(Accessory accessory, Accessory accessory2) {
        return accessory2.any(new AnchorCallbacks(accessory, 1));
    }

    public static boolean isRoomWithIdOf(long j, BasicObj basicObj) {
        return isRoomWithId(j, basicObj);
    }

    /**
     * The accessory is ignored; example 2.0 returns 3.0.
     */
    private static float incrementCount(float f, Accessory accessory) {
        return f + 1.0f;
    }

    public static float incrementCountOf(float f, Accessory accessory) {
        return incrementCount(f, accessory);
    }

    private static boolean isMarker(BasicObj basicObj) {
        return basicObj instanceof ObjectHandle;
    }

    public static boolean sharesAnchorOf(Accessory accessory, Accessory accessory2) {
        return sharesAnchor(accessory, accessory2);
    }

    private static boolean isPlainMarker(BasicObj basicObj) {
        return basicObj instanceof ObjectMarker;
    }

    public static boolean needsFootAdjustOf(BasicObj basicObj) {
        return needsFootAdjust(basicObj);
    }

    private static boolean isShadable(BasicObj basicObj) {
        return basicObj instanceof Shadable;
    }

    /**
     * Returns the first object accepted by the condition built from j with selector 1, cast to a
     * holder.
     */
    public final CameraViewHolder findChildById(long j) {
        return (CameraViewHolder) first(new com.google.android.exoplayer2.b0_2(j, 1));
    }

    /**
     * The filter runs over the root's whole tree, not just this room.
     */
    public final Sequence filterMarkers() {
        return getRootParent().filter(new RoomFunctions(9));
    }

    public void setModel(ModelObj ofModel) {
        this.model = ofModel;
    }

    /**
     * Every room resolves to the same root, so all of them return one shared settings object.
     */
    public final MarkerSettings getRootState() {
        return getRootParent().roomState;
    }

    /** The options the room's tree is shown and selected with, read from its root's settings now. */
    public final RoomOptions getOptions() {
        // A new RoomOptions is built on each call, from the root's current display configuration
        // and leaf flag.
        MarkerSettings state = getRootState();
        return new RoomOptions(state.displayConfig, state.collectLeaves);
    }

    @Override
    public final RoomObj getParent() {
        // A non-null parent must be a RoomObj or the cast throws ClassCastException.
        return (RoomObj) super.getParent();
    }

    @Override
    public final RoomObj getRootParent() {
        // The root must be a RoomObj, which getRootState and the other root lookups rely on.
        return (RoomObj) super.getRootParent();
    }

    @Override
    public final String toString() {
        // Returns the name set in the constructor, such as "Chair_42".
        return getName();
    }
}
