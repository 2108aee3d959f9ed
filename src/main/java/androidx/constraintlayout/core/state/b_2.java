package androidx.constraintlayout.core.state;

import android.util.Log;

import app.bounds.BoundsAccumulator;
import app.func.Condition;
import app.functions.Combiner;
import app.functions.Mapper;
import app.room.RoomObj;
import app.scene.tree.NodeList;
import app.scene.tree.NodePath;
import bounds.ObbShape;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;
import poi.ObjectHandle;
import roomdata.PlacementSpec;

/**
 * One class for the room's tests, lookups and folds; kind selects the branch of whichever
 * interface method is called, and the argument must be the type that branch expects.
 * <ul>
 * <li>0, 1: a new white page capture, a new user capture, for a stored row to fill.</li>
 * <li>5: the error of a cache clear, logged.</li>
 * <li>11, 13, 15: the collision shape of a node path, for the FLOOR, WALL and STACKED physic
 * modes; 12, 14, 16 join them.</li>
 * <li>17: a room marker. 18: the bounds of a node's room children; 19 joins them.</li>
 * <li>20: a node of an accessory room. 21: an object whose room needs foot adjustment.</li>
 * <li>22: a marker not restricted to a single zone. 23, 26, 29: a node whose room has a model;
 * 27 joins the object bounds of such nodes.</li>
 * <li>24: a zone not assigned yet. 25: a disabled zone.</li>
 * </ul>
 */
public final class b_2 implements Condition, Mapper, Combiner, io.reactivex.rxjava3.functions.Consumer<Object> {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object input) {
        switch (kind) {
            case 17:
                return RoomObj.isPlainMarkerOf((BasicObj) input);
            case 20:
                return RoomObj.isAccessoryChild((NodeList) input);
            case 21:
                return RoomObj.needsFootAdjustOf((BasicObj) input);
            case 22:
                return RoomObj.isNotSingleZoneOf((ObjectHandle) input);
            case 23:
                return RoomObj.hasModelNodeOf((NodeList) input);
            case 24:
                return RoomObj.isNotAssignedOf((PlacementSpec) input);
            case 25:
                return RoomObj.isNotEnabled((PlacementSpec) input);
            case 26:
                return RoomObj.isLoadedNode((NodeList) input);
            case 29:
                return RoomObj.hasLoadedModelOf((NodeList) input);
            default:
                throw new IllegalStateException("b_2 kind " + kind + " is no test");
        }
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 11:
                return RoomObj.collectObbsOf((NodePath) input);
            case 13:
                return RoomObj.collectSolidObbsOf((NodePath) input);
            case 15:
                return RoomObj.collectObjectBoundsOf((NodePath) input);
            case 18:
                return RoomObj.combinedBoundsOf((NodeList) input);
            case 0:
                return new com.talrerel.osmose.core.model.objects.runtime.environments.captures.WhitePageCapture();
            case 1:
                return new com.talrerel.osmose.core.model.objects.runtime.environments.captures.UserCapture();
            default:
                throw new IllegalStateException("b_2 kind " + kind + " is no mapper");
        }
    }

    @Override
    public Object combine(Object accumulated, Object element) {
        switch (kind) {
            case 12:
            case 14:
                return ((ObbShape) accumulated).add((ObbShape) element);
            case 16:
                return ((ObbShape) accumulated).add((BoundsAccumulator) element);
            case 19:
                return ((BoundsAccumulator) accumulated).extend((BoundsAccumulator) element);
            case 27:
                return RoomObj.unionObjectBoundsOf((BoundsAccumulator) accumulated, (NodeList) element);
            default:
                throw new IllegalStateException("b_2 kind " + kind + " is no fold");
        }
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 5:
                Log.w("CatalogCacheDatabase", "Clearing the cache after the reset failed", (Throwable) value);
                return;
            default:
                throw new IllegalStateException("b_2 kind " + kind + " is no consumer");
        }
    }
}
