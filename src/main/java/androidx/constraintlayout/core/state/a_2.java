package androidx.constraintlayout.core.state;

import anchor.Accessory;
import app.functions.Predicate;
import app.room.RoomObj;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;
import roomdata.PlacementSpec;
import zones.ZoneList;

/**
 * A test by name; kind selects what is named: 1 a zone placement, 2 a handle of that single zone,
 * 3 an anchor name equal to it, 13 a zone of that name, 14 an accessory holding that anchor name.
 */
public final class a_2 implements Predicate {
    public final String name;
    public final int kind;

    public a_2(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public boolean test(Object input) {
        switch (kind) {
            case 1:
                return RoomObj.matchesName(name, (PlacementSpec) input);
            case 2:
                return RoomObj.zoneMatchOf(name, (BasicObj) input);
            case 3:
                return name.equals(input);
            case 13:
                return ((ZoneList.Zone) input).name.equals(name);
            case 14:
                return RoomObj.hasNamedAccessory((Accessory) input, name);
            default:
                throw new IllegalStateException("a_2 kind " + kind + " is no test");
        }
    }
}
