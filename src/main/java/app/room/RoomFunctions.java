package app.room;

import app.bounds.BoundsAccumulator;
import app.functions.Combiner;
import app.functions.Mapper;
import app.functions.Predicate;
import app.scene.tree.NodeList;
import bounds.ObbShape;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;

/**
 * The steps of the room's bounds and shape folds; kind selects the branch of whichever interface
 * method is called.
 * <ul>
 * <li>0: adds a node's model world bounds.</li>
 * <li>1, 5, 10: a node's room. 2: a room with a model; 3 and 12 its collision shape, joined by 4
 * and 13. 6: a room with a model; 7 its world bounds, joined by 8. 11: a selectable room.</li>
 * <li>9: a marker.</li>
 * <li>14: a shadable child; 15 its world bounds, joined by 16.</li>
 * </ul>
 */
public final class RoomFunctions implements Predicate, Mapper, Combiner {
    public final int kind;

    public RoomFunctions(final int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(final Object input) {
        switch (kind) {
            case 2:
                return RoomObj.isModelRoom((RoomObj) input);
            case 6:
                return RoomObj.hasModelRoomOf((RoomObj) input);
            case 9:
                return RoomObj.isMarkerOf((BasicObj) input);
            case 11:
                return RoomObj.isSelectableRoomOf((RoomObj) input);
            case 14:
                return RoomObj.isShadableOf((BasicObj) input);
            default:
                throw new IllegalStateException("RoomFunctions kind " + kind + " is no test");
        }
    }

    @Override
    public Object apply(final Object input) {
        switch (kind) {
            case 1:
            case 5:
            case 10:
                return ((NodeList) input).model;
            case 3:
            case 12:
                return RoomObj.getRootObbShape((RoomObj) input);
            case 7:
                return RoomObj.worldBoundsOf((RoomObj) input);
            case 15:
                return ((BasicObj) input).getWorldBoundingBox();
            default:
                throw new IllegalStateException("RoomFunctions kind " + kind + " is no mapper");
        }
    }

    @Override
    public Object combine(final Object accumulated, final Object element) {
        switch (kind) {
            case 0:
                return RoomObj.unionWorldBoundsOf((BoundsAccumulator) accumulated, (NodeList) element);
            case 4:
            case 13:
                return ((ObbShape) accumulated).add((ObbShape) element);
            case 8:
            case 16:
                return ((BoundsAccumulator) accumulated).extend((BoundsAccumulator) element);
            default:
                throw new IllegalStateException("RoomFunctions kind " + kind + " is no fold");
        }
    }
}
