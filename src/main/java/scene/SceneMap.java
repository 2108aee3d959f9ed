package scene;

import app.collections.FlagSet;
import app.room.RoomObj;
import java.util.LinkedHashMap;

/** Rooms gathered by root: under each root, the set of rooms an operation touched. */
public final class SceneMap extends LinkedHashMap<RoomObj, FlagSet> {
}
